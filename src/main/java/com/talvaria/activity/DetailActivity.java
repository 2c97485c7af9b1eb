/*
 * Shows a product's detail screen: rate and ranking rows, an amount field with plus and minus
 * steppers, a buy or reserve button, and a tab area opened as DetailTabFragment. onCreate reads
 * the intent extras and wires the views, then asks the shared ProductDetailRequestIF instance for
 * the product. That request's callback fills the text rows and appends thumbs-up, buyer and
 * comment items to three public static lists, each wrapped by a static adapter. onPause empties
 * those lists, and every onResume after the first fetches the detail again and replaces their
 * contents. The static listenerOwner records which instance last registered the request callback,
 * so onDestroy detaches only its own.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.BuyerListAdapter;
import com.talvaria.base.CommentAdapter;
import com.talvaria.base.FrameActivity;
import com.talvaria.base.PraiseListAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.AnimTabsView;
import com.talvaria.customwidget.AnimTabsView.IAnimTabsItemViewChangeListener;
import com.talvaria.fragment.BuyerListFragment;
import com.talvaria.fragment.CommentFragment;
import com.talvaria.fragment.DetailMainFragment;
import com.talvaria.fragment.DetailTabFragment;
import com.talvaria.fragment.PraiseFragment;
import com.talvaria.framwork.httprequestif.ProductDetailRequestIF;
import com.talvaria.framwork.httprequestif.ProductDetailRequestIF.ProductDetailRequestListener;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.protobuf.P_ProductDetailProto.P_ProductDetail;
import com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends ActionBarBase{
	private TextView tv_line1_column2;
	private TextView tv_line1_column3;
	private TextView tv_line1_column4;
	
	private TextView tv_line2_column2;
	private TextView tv_line2_column3;
	private TextView tv_line2_column4;
 
	private EditText number;
	private InputMethodManager imm;
	private TextView ok;
	private String p_Name;
	private int productType;
	private RelativeLayout rl_plus;
	private RelativeLayout rl_minus;
	private int p_OrderStatus;
	private int thumbsUpStatus;
	
	private boolean firstStart;
	/**
	 * Public static, so the lists outlive any one instance; the request callbacks and onPause
	 * change them in place and then notify the matching adapter.
	 */
	public static List<P_CommentListItem> mCommentlist = new ArrayList<P_CommentListItem>();
	public static List<P_BuyersListItem> mBuyerlist = new ArrayList<P_BuyersListItem>();
	public static List<P_ThumbsUpListItem> mThumbsUpList = new ArrayList<P_ThumbsUpListItem>();
	
	/**
	 * Reassigned in each onCreate around the static lists, so a newer instance replaces the
	 * adapters an earlier one built.
	 */
	public static BuyerListAdapter buyerAdapter;
	public static CommentAdapter commentAdapter;
	public static PraiseListAdapter praiseAdapter;
	
	/**
	 * Instance that last set the listener on the shared ProductDetailRequestIF; onDestroy compares
	 * against it so a finishing instance does not clear a callback that a newer instance
	 * registered.
	 */
	private static DetailActivity listenerOwner;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	p_Name = getIntent().getStringExtra("p_name");
    	showTopMenu();
        super.onCreate(savedInstanceState);
          // A missing extra leaves -1, and that -1 is what requestDetail is then called with.
          p_ID = getIntent().getIntExtra("product_id", -1);
         Log.d("DetailActivity", "p_ID:111111" + p_Name);
          productType = getIntent().getIntExtra("p_type", -1);
        p_OrderStatus = getIntent().getIntExtra("p_OrderStatus", -1);
        thumbsUpStatus = getIntent().getIntExtra("thumbsUpStatus", -1);
        // Lets the first onResume skip a reload, because initView in onCreate has already sent the
        // request.
        firstStart = true;
        Log.d("DetailActivity", "p_ID:" + p_ID);
        
        findView();
        initView();
        
        
        ok = (TextView) findViewById(R.id.ok);
		// Type 1 is the reservation flow; any other value, including the -1 default, is treated as
		// a purchase.
		if (productType == 1) {
			ok.setText("立即预约");
		} else {
			ok.setText("立即购买");
		}
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty amount stops here; the key listener and text watcher keep the text to
				// digits only and at most five of them, so the Integer.valueOf calls below cannot
				// overflow int.
				if (number.getText().length() == 0) {
					Toast.makeText(DetailActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
				} else if (Utility.isNetworkConnected(DetailActivity.this)) {
					if (productType == 1) {
						if (p_OrderStatus == 1) {// 1预约，0未预约
							Toast.makeText(DetailActivity.this, "该产品您已经预约", Toast.LENGTH_SHORT).show();
						} else {
							// Reservation goes through ConfirmDialog with the id under product_id;
							// the purchase branch below passes it to PayActivity under pid
							// instead.
							Intent intent = new Intent(DetailActivity.this,
									ConfirmDialog.class);
							intent.putExtra("product_id", p_ID);
							intent.putExtra("pMoney", Integer
									.valueOf(number
											.getText()
											.toString()));
							startActivity(intent);
						}
					} else {
						Intent intent = new Intent(
								DetailActivity.this,
								PayActivity.class);
						intent.putExtra("pid", p_ID);
						intent.putExtra("pMoney", Integer
										.valueOf(number
												.getText()
												.toString()));
						startActivity(intent);
					}
				} else {
					Toast.makeText(DetailActivity.this,
							getResources().getString(R.string.network_conn_error),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
        
	    
	    ImageFetcher mImageFetcher = ImageFetcher.getInstance(getApplicationContext(), 1000);
	    // All three adapters share one ImageFetcher and wrap the static lists filled by the
	    // request callbacks.
	    buyerAdapter = new BuyerListAdapter(this, mBuyerlist, mImageFetcher);
	    commentAdapter = new CommentAdapter(this, mCommentlist, mImageFetcher);
	    praiseAdapter = new PraiseListAdapter(this, mThumbsUpList, mImageFetcher);
        
	    openFragment(DetailTabFragment.class, null, DetailTabFragment.class.getName(), false,
				FrameActivity.AnimType.DISABLE);
    }

	@Override
    protected void onResume() {
    	super.onResume();
    	Log.d("DetailActivity", "onResume");
    	// onPause cleared the static lists, so each resume after the first refills them with a
    	// fresh request.
    	if (firstStart) {
    		firstStart = false;
    	} else {
    		updateList();
    	}
    }
    
    private void findView() {
    	tv_line1_column2 = (TextView) findViewById(R.id.tv_line1_column2);
		tv_line1_column3 = (TextView) findViewById(R.id.tv_line1_column3);
		tv_line1_column4 = (TextView) findViewById(R.id.tv_line1_column4);
		
		tv_line2_column2 = (TextView) findViewById(R.id.tv_line2_column2);
		tv_line2_column3 = (TextView) findViewById(R.id.tv_line2_column3);
		tv_line2_column4 = (TextView) findViewById(R.id.tv_line2_column4);
		
		number = (EditText) findViewById(R.id.number);
		// Only the ten digits are accepted, so the field never holds a sign, separator or decimal
		// point.
		number.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_CLASS_NUMBER;
            }
            @Override
            protected char[] getAcceptedChars() {
            	// 由于输入框中要求只能输入0-9，所以就用数组中的0到9来返回
    			return new char[]{
						'1','2','3','4','5','6','7','8','9','0'};
            }
        });
		number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trace: typing a sixth digit after 12345 gives len 6 and the last character is
				// dropped, leaving 12345; that delete re-enters this watcher with len 5, which
				// changes nothing.
				int len = s.toString().length();
				// 最多5位数
				if (len > 5) {
					s.delete(len - 1, len);
				}
				// A lone 0 or the text 00 is cleared, so an amount typed from an empty field
				// cannot begin with zero.
				if (len == 1 && number.getText().toString().equals("0")) {
					number.setText("");
				} else if (len == 2 && s.toString().equals("00")) {
					number.setText("");
				}
				// Keeps the caret at the end of the text after the edits above.
				number.setSelection(number.getText().length());
			}

		});
	imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		rl_plus = (RelativeLayout) findViewById(R.id.rl_plus);

		imm.hideSoftInputFromWindow(number.getWindowToken(), 0);
		rl_plus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plus on an empty field starts at 1; at 99999, the most the field holds, it stops.
				if (number.getText().toString().equals("")) {
					number.setText("1");
				} else if (Integer.valueOf(number.getText().toString()) < 99999) {
					number.setText((Integer.valueOf(number.getText().toString()) + 1)
							+ "");
					Log.d("Detail", "rl_plus");
				}
			}
		});

		rl_minus = (RelativeLayout) findViewById(R.id.rl_minus);
		rl_minus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Minus on an empty field also yields 1, and values of 1 or less are left as they
				// are, so the stepper never takes the amount below 1.
				if (number.getText().toString().equals("")) {
					number.setText("1");
				} else {
					if (Integer.valueOf(number.getText().toString()) > 1) {
						number.setText((Integer.valueOf(number.getText()
								.toString()) - 1) + "");
						Log.d("Detail", "rl_minus");
					}
				}
			}
		});
    }

	/**
	 * One-time fetch for onCreate: the callback sets the favourite and thumbs-up flags on the
	 * TalvaRia singleton, fills the rate and ranking rows, stores p_BuyedFlag and appends the
	 * three item lists.
	 */
	private void initView() {
		listenerOwner = this;
		// The request object is shared, so setting the listener replaces whatever callback was on
		// it; listenerOwner records that this instance now holds it.
		ProductDetailRequestIF httpRequest = ProductDetailRequestIF
				.getInstance(this.getApplicationContext());
		httpRequest
				.setRequestListener(new ProductDetailRequestListener() {
					@Override
					public void onFinish(int status,
							P_ProductDetail recommendObj) {
						if (status == NetWorkStatus.SUCCESS) {
							if (recommendObj != null) {

								// Any non-zero favourite flag counts as favourited, while the
								// thumbs-up status counts only when it equals 1.
								if (recommendObj.getPFavFlag() == 0) {
									TalvaRia.getInstance().setMyFavFlag(false);
								} else {
									TalvaRia.getInstance().setMyFavFlag(true);
								}
								TalvaRia.getInstance().setMyThumbsUpStatus(recommendObj.getPMythumbsUpStatus() == 1);

								tv_line1_column2.setText(recommendObj.getPRate3()+"");
								tv_line1_column3.setText(recommendObj.getPRate6()+"");
								tv_line1_column4.setText(recommendObj.getPRate12()+"");
								
								tv_line2_column2.setText(recommendObj.getPRanking3());
								tv_line2_column3.setText(recommendObj.getPRanking6());
								tv_line2_column4.setText(recommendObj.getPRanking12());
								
								p_BuyedFlag = recommendObj.getPBuyedFlag();
								
								// Appends rather than replaces; onPause is what empties these
								// lists before the next fetch.
								mThumbsUpList.addAll(recommendObj.getThumbsUpListList());
								praiseAdapter.notifyDataSetChanged();
								mBuyerlist.addAll(recommendObj.getBuyersListList());
								buyerAdapter.notifyDataSetChanged();
								mCommentlist.addAll(recommendObj.getCommentListList());
								commentAdapter.notifyDataSetChanged();
								
								
							}
						} else if (status == NetWorkStatus.ERROR) {
							// Only ERROR shows a toast; other statuses, and SUCCESS with a null
							// detail, leave the screen unchanged.
							Toast.makeText(DetailActivity.this, "无网络连接",
									Toast.LENGTH_SHORT).show();
						}

					}
				});

		httpRequest.requestDetail(p_ID);
	}
	
	/**
	 * Refetch used on resume: same request as initView, but only the three lists are replaced,
	 * each cleared before its addAll so items are not doubled; the rate and ranking rows and the
	 * flags keep their first values.
	 */
	private void updateList() {
		listenerOwner = this;
		ProductDetailRequestIF httpRequest = ProductDetailRequestIF
				.getInstance(this.getApplicationContext());
		httpRequest
				.setRequestListener(new ProductDetailRequestListener() {
					@Override
					public void onFinish(int status,
							P_ProductDetail recommendObj) {
						if (status == NetWorkStatus.SUCCESS) {
							if (recommendObj != null) {
								mThumbsUpList.clear();
								mThumbsUpList.addAll(recommendObj.getThumbsUpListList());
								praiseAdapter.notifyDataSetChanged();
								mBuyerlist.clear();
								mBuyerlist.addAll(recommendObj.getBuyersListList());
								buyerAdapter.notifyDataSetChanged();
								mCommentlist.clear();
								mCommentlist.addAll(recommendObj.getCommentListList());
								commentAdapter.notifyDataSetChanged();
								
								
							}
						} else if (status == NetWorkStatus.ERROR) {
							Toast.makeText(DetailActivity.this, "无网络连接",
									Toast.LENGTH_SHORT).show();
						}

					}
				});

		httpRequest.requestDetail(p_ID);
	}

    @Override
    protected int getLayoutId() {
        return R.layout.details;
    }

    @Override
    protected String getActionBarTitle() {
        return p_Name;
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		// Emptied and notified on every pause, so a resumed screen shows empty lists until
		// updateList's response arrives.
		mCommentlist.clear();
		mBuyerlist.clear();
		mThumbsUpList.clear();
		commentAdapter.notifyDataSetChanged();
		buyerAdapter.notifyDataSetChanged();
		praiseAdapter.notifyDataSetChanged();
	}

    @Override
    protected void onDestroy() {
		// Only the owning instance detaches the shared listener, and it does so before
		// super.onDestroy.
		if (listenerOwner == this) {
			ProductDetailRequestIF.getInstance(getApplicationContext())
					.setRequestListener(null);
			listenerOwner = null;
		}
		super.onDestroy();
	}

    
    /**
     * Tab host: four labelled tabs on an AnimTabsView map by position to the four fragments in the
     * fragments list, all placed in R.id.service; only the first is added up front, and each of
     * the others is added the first time its tab is chosen.
     */
    static class PlaceholderFragment extends Fragment {
    	private AnimTabsView mTabsView;
		public List<Fragment> fragments = new ArrayList<Fragment>();

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.activity_start_up,
					container, false);
			setupViews(rootView);
			return rootView;
		}

		private void setupViews(View rootView) {
			mTabsView = (AnimTabsView) rootView.findViewById(R.id.subscribe);
			mTabsView.addItem("产品介绍", R.drawable.down);
			mTabsView.addItem("投资的人", R.drawable.eiolet_btn);
			mTabsView.addItem("点赞的人", R.drawable.empty_warning);
			mTabsView.addItem("评论列表", R.drawable.e);

			// Order must match the addItem calls above, since tab positions index this list
			// directly.
			fragments.add(new DetailMainFragment());
			fragments.add(new BuyerListFragment());
			fragments.add(new PraiseFragment());
			fragments.add(new CommentFragment());

			openFragment(R.id.service);
			mTabsView
					.setOnAnimTabsItemViewChangeListener(new IAnimTabsItemViewChangeListener() {
						@Override
						public void onChange(AnimTabsView tabsView,
								int currentPosition, int oldPosition) {
							Log.d("DetailActivity", "oldPosition:"+oldPosition);
							Log.d("DetailActivity", "currentPosition:"+currentPosition);
							// Hide runs before show, each in its own transaction.
							hideTab(oldPosition);
							showTab(currentPosition);
						}
					});
		}

		public void openFragment(int frameID) {
		    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
	        FragmentTransaction ft = fragmentManager.beginTransaction();
	        // Adds only the first tab's fragment; the rest wait for showTab.
	        ft.add(frameID, fragments.get(0));
	        ft.commit();
		}
		
		public void showTab(int idx) {
		    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
	        FragmentTransaction ft = fragmentManager.beginTransaction();
	        
	        Fragment fragment = fragments.get(idx);
	        
	        // FragmentManager refuses a second add of the same instance, so an already added
	        // fragment gets a direct onStart call and is only shown.
	        if(fragment.isAdded()) {
	            //如果是看过的就不在创建, 然后重置
	            fragment.onStart();
	        } else {
	            //如果是新的fragment就增加进来
	            ft.add(R.id.service, fragment);
	        }
	        //不管怎样,都给它显示出来
	        ft.show(fragment);
	        ft.commit();
		}
		
		public void hideTab(int idx) {
		    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
	        FragmentTransaction ft = fragmentManager.beginTransaction();
	        Fragment fragment = fragments.get(idx);
	        // Hiding keeps the fragment added along with its state, which is why showTab later
	        // finds it through isAdded.
	        ft.hide(fragment);
	        ft.commit();
		}
    }

}
