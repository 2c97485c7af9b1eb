/*
 * Shows one image from ImageDetailActivity's URL list, picked by the index stored in the
 * arguments. onActivityCreated loads it through the activity's ImageLoader and passes long clicks
 * to the activity when the activity implements OnLongClickListener. release cancels any pending
 * load and clears the image.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvaria.R;
import com.talvaria.activity.ImageDetailActivity;
import com.talvaria.framwork.imagecache.ImageLoader;

public class ImageDetailFragment extends Fragment {

	private ImageLoader imageWorker;
	private int imageIndex;
	private ImageView imageView;
	
	public static ImageDetailFragment newInstance(int index){
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle bundle = new Bundle();
		// The index is stored under the key resId, which onCreate reads back.
		bundle.putInt("resId", index);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, the index falls back to -1.
		imageIndex = getArguments() != null ? getArguments().getInt("resId") : -1;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		imageView = (ImageView) v.findViewById(R.id.imageView);
        return v;
    }
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The image loads only when the host is ImageDetailActivity. Any other host leaves the
        // image empty.
        if (ImageDetailActivity.class.isInstance(getActivity())) {
            imageWorker = ((ImageDetailActivity) getActivity()).getImageWorker();
            imageWorker.loadImage(((ImageDetailActivity) getActivity()).getUrlList().get(imageIndex), imageView);
        }
        
        // Pass long clicks on the ImageView to the parent activity to handle
        if (View.OnLongClickListener.class.isInstance(getActivity())) {
            imageView.setOnLongClickListener((View.OnLongClickListener) getActivity());
        }
    }
	
	/**
     * 清除ImageView的缓存
     */
    public void release() {
        // Pending work for this view is cancelled before the drawable is cleared. Afterwards
        // imageView is null, so no later call here may use it.
        ImageLoader.cancelWork(imageView);
        // 清除ImageView的缓存
        imageView.setImageDrawable(null);
        imageView = null;
    }
}
