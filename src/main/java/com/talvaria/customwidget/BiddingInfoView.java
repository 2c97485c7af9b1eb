/*
 * A collapsible panel that shows a text description and a row of images. Construction inflates the
 * layout, starts the panel collapsed, and makes the title bar toggle the expanded flag through
 * setExpanded. setBiddingInfo reveals the text only when given a non-empty value. setImages
 * appends one image view for each usable URL and loads it through the image loader. Tapping an
 * image opens a zoomable full-screen view of that URL.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.imagecache.ImageLoader;

import java.util.List;

/**
 * 标的信息页。可收放。
 *
 */
public class BiddingInfoView extends LinearLayout {

    private LinearLayout contentLayout;

    private ImageView arrowIcon;

    private LinearLayout imageContainer;

    private TextView biddingInfoText;

    /**
     * Starts false, so the content stays hidden until the title is tapped.
     */
    boolean expanded = false;

    private ImageLoader imageLoader;

    private LayoutInflater inflater;
    /**
     * Kept for the image click handlers, which build an Intent from it and start an activity with
     * it.
     */
    Context context;

    public BiddingInfoView(Context context) {
        super(context);
        initView(context);
    }

    public BiddingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BiddingInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bidding_info_view, this);

        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setText("标的信息");

        imageContainer = (LinearLayout) view.findViewById(R.id.image_container);
        contentLayout = (LinearLayout) view.findViewById(R.id.bidding_info_content_layout);
        biddingInfoText = (TextView) view.findViewById(R.id.bidding_info_text);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);

        // Runs after contentLayout and arrowIcon are found, because setExpanded needs both.
        setExpanded(expanded);

        final View titleLayout = view.findViewById(R.id.title_layout);
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setExpanded(expanded);
            }
        });
        //初始化图片加载器
        imageLoader = ImageLoader.getInstance(context, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置内容页面展开或者折叠。
     */
    private void setExpanded(boolean newExpanded) {
        if (newExpanded) {
            contentLayout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.increase_arrow);
        } else {
            contentLayout.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.decrease_arrow);
        }
    }

    /**
     * 设置标的信息。
     */
    public void setBiddingInfo(CharSequence cs) {
        // The text is made visible and set only when the value is non-null and not equal to "".
        // Any other value leaves the view as it was, and nothing in this class hides it again.
        if (cs != null &&
                !cs.equals("")) {
            biddingInfoText.setVisibility(View.VISIBLE);
            biddingInfoText.setText(cs);
        }
    }

    /**
     * 设置需要显示的标的信息图片。
     */
    public void setImages(List imgUrls) {
        // Images are appended to the container, so calling this twice shows both sets. Entries
        // that are null or equal to "" are skipped. Every other entry must be a String, because it
        // is cast both for loading and for the click handler.
        if(imgUrls!=null && imgUrls.size()!=0){
            for (Object imgUrl : imgUrls) {
                if (imgUrl!=null && !imgUrl.equals("")) {
                    // attachToRoot is false, so the item takes its layout params from the
                    // container but is added only after its image and click handler are set.
                    ImageView imgView = (ImageView) inflater.inflate(R.layout.bidding_img_item, imageContainer, false);
                    imageLoader.setImageSize(10000, 10000);
                    imageLoader.displayImage((String) imgUrl, imgView);
                    // A final copy is needed so the anonymous listener captures the URL of this
                    // particular entry.
                    final String finalImgUrl = (String) imgUrl;
                    imgView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent pictureIntent=new Intent(context,ZoomableImageActivity.class);
                            pictureIntent.putExtra(ZoomableImageActivity.PICTURE_URL, finalImgUrl);
                            pictureIntent.putExtra(ZoomableImageActivity.PICTURE_TITLE,"标的信息图片");
                            context.startActivity(pictureIntent);
                        }
                    });
                    imageContainer.addView(imgView);
                }
            }
        }
    }
}
