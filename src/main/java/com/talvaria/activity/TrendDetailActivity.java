/*
 * Shows one trend post in full and hosts its comment list and thumbs-up list. onCreate reads the
 * post from intent extras, inflates a list-item layout into a frame container and binds its views.
 * It then fills in the avatar, name, time, text, pictures and counts. The comment fragment and the
 * thumbs-up list fragment share one container, and after recreation they are found again by their
 * class-name tags. Publishing a comment goes through CommentPublishActivity for a result. Each
 * count change passes through ComListCache.checkUpdate, which decides whether the post's list
 * position is recorded on the TalvaRia singleton.
 */
package com.talvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.fragment.ThumbsUpListFragment;
import com.talvaria.fragment.TrendDetailCommentFragment;
import com.talvaria.framwork.imagecache.ImageLoader;
import com.talvaria.framwork.listcashe.ComListCache;
import com.talvaria.framwork.loader.TrendDetailLoader;
import com.talvaria.util.BaikeTextView;

import java.util.ArrayList;

/**
 * 动态详细页
 */
public class TrendDetailActivity extends ActionBarBase implements View.OnClickListener {
	/**
	 * Request code for the publish-comment screen; onActivityResult only handles results that
	 * carry this code.
	 */
	public static final int REQUEST_CODE_PUBLISH_COMMENT = 3;

	/**
	 * Post id from the intent, 0 when absent; it keys the fragment arguments, the publish screen
	 * and ComListCache.checkUpdate.
	 */
	int commentId;
	/**
	 * Position of the post in the calling list, -1 when absent; it is stored on TalvaRia when a
	 * count change is reported.
	 */
	int trendPosition;
	private String userId;// 动态创建人地id
	private String avatarUrl = "";// 创建人头像avatarUrl
	private String userName = "";// 创建人名字
	private String trendTimeText = "";// 动态创建时间
	private String trendText = "";// 正文内容
	/**
	 * 1 shows the thumbs-up icon and 0 the not-thumbed icon; any other value leaves the button
	 * image as the layout set it.
	 */
	int thumbsUpStatus = -1;// 我对动态点赞(赞)状态
	private int thumbsUpNum = 0;// 点赞数
	private int commentNum = 0;// 评论数
	/**
	 * Replaced in parseIntent by the intent list, which can be null; onCreate checks for null
	 * before using it.
	 */
	ArrayList picList = new ArrayList();// 附图List

	private ImageView avatarView;// 头像
	private TextView userNameView;// 名字
	private TextView trendTimeView;// 动态创建时间
	BaikeTextView trendTextView;// 文字内容
	private GridView picGridView;// 图片
	TextView titleView;// 正文title
	private ImageView commentButton;// 评论按钮
	ImageView thumbsUpButton;// 赞按钮

	private ImageView singlePicView;// 单张图片
	TrendDetailLoader trendDetailLoader;// loader
	ImageLoader imageLoader;// imageloader
	Handler handler = new Handler();
	/**
	 * Posted once at the end of onCreate and removed in onDestroy, so it cannot run after the
	 * activity is gone.
	 */
	Runnable initRunnable = new TrendDetailInitRunnable(
			TrendDetailActivity.this);// 初始化绘制线程

	Context context;
	// 评论控件
	private LinearLayout commentLayout;
	// 赞控件
	private LinearLayout thumbsUpLayout;
	TextView thumbsUpCountView;
	private TextView commentCountView;
	TextView thumbsUpLabelView;
	TextView commentLabelView;

	/**
	 * Frame that receives the inflated list-item view built in initItemView.
	 */
	public FrameLayout trend_detail_scrollview;
	private LayoutInflater layoutInflater;
	private LinearLayout itemContainer;
	private LayoutParams itemLayoutParams;

	/**
	 * Added hidden to the same container as the thumbs-up list, so the thumbs-up list is what
	 * shows first.
	 */
	public TrendDetailCommentFragment commentFragment; // 评论详细fragment
	public ThumbsUpListFragment thumbsUpListFragment; // 点赞列表fragment

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: parseIntent must fill commentId before the fragment bundle is built, and
		// initItemView must add the item layout before findViews looks up its views.
		super.onCreate(savedInstanceState);

		context = TrendDetailActivity.this;

		// 分析intent并赋值
		parseIntent(getIntent());

		// 初始化loader
		trendDetailLoader = TrendDetailLoader.getInstance(context);

		// 初始化view
		initItemView();

		// 绑定视图
		findViews();

		// 创建动态评论fragment
		if (savedInstanceState != null) {
			// After recreation the fragment manager restores both fragments, so they are fetched
			// by the class-name tags they were added with instead of adding duplicates.
			commentFragment = (TrendDetailCommentFragment) getSupportFragmentManager()
					.findFragmentByTag(TrendDetailCommentFragment.class.getName());
			thumbsUpListFragment = (ThumbsUpListFragment) getSupportFragmentManager()
					.findFragmentByTag(ThumbsUpListFragment.class.getName());
		} else {
		commentFragment = new TrendDetailCommentFragment();
		thumbsUpListFragment = new ThumbsUpListFragment();

		// One bundle carrying the post id is given to both fragments.
		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA_COMMENT_ID", commentId);

		commentFragment.setArguments(bundle);
		thumbsUpListFragment.setArguments(bundle);

		// commitAllowingStateLoss lets the transaction go through even if the activity state was
		// already saved.
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fragment_container, commentFragment,
						TrendDetailCommentFragment.class.getName()).hide(commentFragment)
				.commitAllowingStateLoss();

		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fragment_container, thumbsUpListFragment,
						ThumbsUpListFragment.class.getName())
						.commitAllowingStateLoss();
		}
		
		// 创建头像imageLoader
		imageLoader = ImageLoader.getInstance(context.getApplicationContext(),
				100);
		imageLoader.setImageSize(
				context.getResources().getDimensionPixelSize(
						R.dimen.list_item_avatar_width), context.getResources()
						.getDimensionPixelSize(R.dimen.list_item_avatar_width));
		// A blank body hides the text view instead of leaving empty space.
		if (!(trendText.equals(""))) {
			trendTextView.setText(trendText);
		} else {
			trendTextView.setVisibility(View.GONE);
		}
		
		// A long press on the body is handled by TrendDetailLongClickListener, which is given this
		// activity.
		trendTextView.setOnLongClickListener(new TrendDetailLongClickListener(this));
		
		// 加载头像地址(暂时使用固定高度做为默认图大小)
		imageLoader.setImageSize(
				context.getResources().getDimensionPixelSize(
						R.dimen.list_item_avatar_width), context.getResources()
						.getDimensionPixelSize(R.dimen.list_item_avatar_width));
		// The avatar is requested at the size just set: list_item_avatar_width in both dimensions.
		imageLoader.loadImage(avatarUrl, avatarView);
		userNameView.setText(userName);

		trendTimeView.setText(trendTimeText);

		// 判断显示图片视图
		if (picList != null) {
			// One picture goes to singlePicView with a click listener, and two or more go to the
			// grid through TrendDetailImageAdapter. An empty list leaves both views as the layout
			// defines them.
			if (picList.size() == 1) {
				singlePicView.setVisibility(View.VISIBLE);
				String picUrl = (String) picList.get(0);
				imageLoader.loadImage(picUrl, singlePicView);
				singlePicView.setOnClickListener(new TrendDetailImageClickListener(this));
			} else if (picList.size() > 1) {// gridView显示
				picGridView.setVisibility(View.VISIBLE);
				picGridView.setAdapter(new TrendDetailImageAdapter(this, picList));
			}
		}

		// 判断用户如何点赞
		thumbsUpOrNot(thumbsUpStatus);

		// 显示点赞数和评论数,如果点赞数和评论数有变化，则更新相应的
		thumbsUpCountView.setText(getResources().getString(
				R.string.thumbs_up_label)
				+ "+" + thumbsUpNum);
		// Runs the same path as later updates, so the starting counts also go through
		// ComListCache.checkUpdate.
		updateCommentCount(commentNum);

		commentButton.setOnClickListener(this);
		thumbsUpButton.setOnClickListener(new TrendDetailThumbsUpClickListener(this));
		commentLayout.setOnClickListener(new TrendDetailCommentClickListener(this));
		thumbsUpLayout.setOnClickListener(new TrendDetailThumbsUpCountClickListener(this));
		// Posting defers the runnable until after onCreate returns, on the main thread.
		handler.post(initRunnable);

	}

	/**
	 * 动态评论人数更新
	 * 
	 * @param _commentnum
	 */
	public void updateCommentCount(int _commentnum) {
		// Sets the text to the label, then "+", then the count. It then asks
		// ComListCache.checkUpdate with the current like status, the like count and the new
		// comment count, and when the answer is true it records trendPosition on TalvaRia.
		// commentNum is stored last. Example: with commentNum 4, a new comment calls this with
		// ++commentNum = 5 and the text becomes label+5.
		commentCountView.setText(getResources().getString(
				R.string.comment_label)
				+ "+" + _commentnum);
		if( ComListCache.checkUpdate(commentId, thumbsUpStatus, thumbsUpNum, _commentnum) ) {
			TalvaRia.getInstance().setCurrentCommentPosition(trendPosition);
		}
		commentNum = _commentnum;
	}

	/**
	 * 动态点赞更新
	 * 
	 * @param _thumbsupnum
	 */
	public void updateThumUpCount(int _thumbsupnum) {
		// Mirror of updateCommentCount for likes: the check uses the new like count with the
		// stored comment count, and thumbsUpNum is stored afterwards.
		thumbsUpCountView.setText(getResources().getString(
				R.string.thumbs_up_label)
				+ "+" + _thumbsupnum);
		if(ComListCache.checkUpdate(commentId, thumbsUpStatus, _thumbsupnum, commentNum)) {
			TalvaRia.getInstance().setCurrentCommentPosition(trendPosition);
		}
		thumbsUpNum = _thumbsupnum;
	}

	/**
	 * 分析intent并赋值
	 * 
	 * @param _intent
	 */
	private void parseIntent(Intent _intent) {
		// 获取动态评论id值
		commentId = _intent.getIntExtra("EXTRA_COMMENT_ID", 0);
		// Missing int extras fall back to the defaults given here; missing string extras come back
		// null.
		trendPosition = _intent.getIntExtra("TREND_POSITION", -1);
		userId = _intent.getStringExtra("EXTRA_USER_ID");
		avatarUrl = _intent.getStringExtra("EXTRA_USER_AVATAR_URL");
		userName = _intent.getStringExtra("EXTRA_USER_NAME");
		trendTimeText = _intent.getStringExtra("EXTRA_TREND_TIME_TEXT");
		trendText = _intent.getStringExtra("EXTRA_TREND_TEXT");
		thumbsUpStatus = _intent.getIntExtra("EXTRA_MY_THUMBS_UP_STATUS", 0);
		thumbsUpNum = _intent.getIntExtra("EXTRA_THUMBSUP_NUM", 0);
		commentNum = _intent.getIntExtra("EXTRA_COMMENT_NUM", 0);
		// Null when the extra is absent; onCreate guards against that.
		picList = _intent.getStringArrayListExtra("EXTRA_TREND_PIC_LIST");
	}

	/*
	 * 释放资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Teardown removes pending init work before the handler reference is dropped, and sets the
		// loader's listener to null before the field is cleared.
		commentFragment = null;

		handler.removeCallbacks(initRunnable);
		initRunnable = null;
		handler = null;

		if (trendDetailLoader != null) {
			trendDetailLoader.setListener(null);
			trendDetailLoader = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A nonzero comment count left on TalvaRia replaces the shown count and is reset to 0 so
		// it is applied only once. Only the text changes; commentNum keeps its value.
		if(TalvaRia.getInstance().getCommentNum() != 0) {
			commentCountView.setText(getResources().getString(
					R.string.comment_label)
					+ "+" + TalvaRia.getInstance().getCommentNum());
			TalvaRia.getInstance().setCommentNum(0);
		}
	}

	/*
	 * 绑定控件
	 */
	private void findViews() {
		// Looks up views inside the item layout that initItemView added, so it must run after
		// initItemView.
		userNameView = (TextView) findViewById(R.id.userName_View); 
		trendTimeView = (TextView) findViewById(R.id.trendTime_View);
		trendTextView = (BaikeTextView) findViewById(R.id.trendText_View);
		// Lets long body text scroll inside the view.
		trendTextView.setMovementMethod(new ScrollingMovementMethod());
		avatarView = (ImageView) findViewById(R.id.avatar_iv);
		thumbsUpButton = (ImageView) findViewById(R.id.it_op_btn_favor);
		commentButton = (ImageView) findViewById(R.id.it_op_btn_comment);
		singlePicView = (ImageView) findViewById(R.id.iv_trendPic_View);
		picGridView = (GridView) findViewById(R.id.pics_gv);
		titleView = (TextView) findViewById(R.id.title_tv);
		commentLayout = (LinearLayout) findViewById(R.id.ll_commemtNum);
		thumbsUpLayout = (LinearLayout) findViewById(R.id.ll_thumbs_up_num);
		thumbsUpCountView = (TextView) findViewById(R.id.thumbs_up_num_tv);
		commentCountView = (TextView) findViewById(R.id.trend_commemtNum_View);
		thumbsUpLabelView = (TextView) findViewById(R.id.thumbs_up_label_tv);
		commentLabelView = (TextView) findViewById(R.id.trend_commemt_View);
	}
	
	/**
	 * Registered only on commentButton; opens the publish screen with the post id and list
	 * position and waits for its result.
	 */
	@Override
	public void onClick(View v) {

		// 启动发布评论页，请求码为REQUEST_CODE_PUBLISH_COMMENT，同时传递动态评论id
		Intent intent = new Intent(context, CommentPublishActivity.class);
		intent.putExtra("EXTRA_COMMENT_ID", commentId);
		intent.putExtra("detail_position", trendPosition);
		startActivityForResult(intent, REQUEST_CODE_PUBLISH_COMMENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE_PUBLISH_COMMENT ) {
			// Only a new-comment result with a non-empty JSON string is applied: the fragment
			// receives the JSON and the comment count rises by one.
			if(resultCode == CommentPublishActivity.RESULT_CODE_NEW_COMMENT) {
				String jsonStr = data.getStringExtra("EXTRA_COMMENT_JSON_STRING");
				if(jsonStr != null && !jsonStr.equals("")) {
					commentFragment.setCommentData(jsonStr);
					updateCommentCount(++commentNum);
				}
			}
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_trend_detail;
	}

	/**
	 * Maps the status to the button image; values other than 0 and 1 change nothing.
	 */
	public void thumbsUpOrNot(int status) {
		if (status == 1) {
			thumbsUpButton.setImageResource(R.drawable.icon_thumbs_up);
		} else if (status == 0) {
			thumbsUpButton.setImageResource(R.drawable.icon_thumbs_up_not);
		}
	}
	
	/**
	 * 打开查看大图
	 * @param position
	 * @param imgArr
	 */
	void openImageDetail(int position,ArrayList imgArr) {
		// Opens the full-size viewer at index position within imgArr.
		Intent intent = new Intent(context, ImageDetailActivity.class);
		intent.putExtra("extra_image", position);
		intent.putStringArrayListExtra("extra_image_list", imgArr);
		context.startActivity(intent);
	}

	private void initItemView() {
		trend_detail_scrollview = (FrameLayout) findViewById(R.id.trend_detail_scrollview);

		// Wraps one inflated list_item_trend view in a new LinearLayout that fills its parent, and
		// adds that layout to trend_detail_scrollview.
		itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layoutInflater = getLayoutInflater();
		View childView = layoutInflater.inflate(R.layout.list_item_trend,
				itemContainer, false);

		itemContainer = new LinearLayout(this);
		itemContainer.addView(childView, itemLayoutParams);

		trend_detail_scrollview.addView(itemContainer);
	}
	
	@Override
	protected String getTitleText() {
		return "动态正文";
	}

}
