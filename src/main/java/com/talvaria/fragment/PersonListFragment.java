/*
 * Builds the account settings screen: six tappable rows, each showing a label, an icon and a
 * right-hand status icon, and each opening an activity when tapped. The rows are described by
 * parallel arrays indexed the same way, so position i in every array belongs to the same row. The
 * real-name and investor statuses, read from the locally parsed user info, choose the right-hand
 * icons and decide whether a tap is allowed. onResume re-reads those statuses, rebuilds the rows,
 * and asks GetUserInfoIF for the name, phone number and member level, which UserInfoListener
 * writes into this fragment's views.
 */
package com.talvaria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.activity.AddCardActivity;
import com.talvaria.activity.QualifiedInvestorActivity;
import com.talvaria.activity.RealNameAuthentication;
import com.talvaria.activity.ResetNickNameActivity;
import com.talvaria.activity.SafetyCenterActivity;
import com.talvaria.activity.ShareDialog;
import com.talvaria.framwork.httprequestif.GetUserInfoIF;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;

/**
 * 帐户设置 的选项
 *
 */
public class PersonListFragment extends Fragment implements OnClickListener
{
        /**
         * 控件的 ID 值
         */
        private static final int LAYOUT_IDS[] =
        { R.id.layout_realnamea_uthentication, R.id.layout_investor_uthentication, R.id.layout_bind_card,
                        R.id.layout_security_center, R.id.layout_nickname, R.id.layout_share };

        /**
         * 控件显示的 string 值
         */
        private static final int BTN_TEXT_IDS[] =
        { R.string.layout_realnamea_uthentication, R.string.layout_investor_uthentication, R.string.layout_bind_card,
                        R.string.layout_security_center, R.string.layout_nickname, R.string.layout_share };

        /**
         * 控件显示的 图片
         */
        private static final int BTN_ICON_IDS[] =
        { R.drawable.icon_realname_authentication, R.drawable.icon_investor_authentication,
                        R.drawable.icon_bank_card, R.drawable.icon_safety, R.drawable.icon_nickname,
                        R.drawable.icon_share };

        /**
         * 控件显示的 图片
         */
        private static int NEXT_ICON_IDS[] =
        { R.drawable.selector_setting_btn, R.drawable.selector_setting_btn, R.drawable.selector_setting_btn,
                        R.drawable.selector_setting_btn, R.drawable.selector_setting_btn,
                        R.drawable.selector_setting_btn };

        /**
         * 跳转的 Class 模块
         */
        private static final Class<?> CHILD_ACTIVITIES[] =
        { RealNameAuthentication.class, QualifiedInvestorActivity.class, AddCardActivity.class,
                        SafetyCenterActivity.class, ResetNickNameActivity.class, ShareDialog.class

        };
        
        /**
         * Root view from onCreateView; initBtnLayout finds each row inside it, so it must be
         * assigned before initView runs.
         */
        private View view;
    		//实名认证的状态
    		protected int realNameStatus=0; //0,未认证，1等待中，2认证通过
    		//合格投资人状态
    		protected int investorStatus=0;
    		//安全手势状态
    		protected int gestureStatus=0;

    		// Views read by UserInfoListener
    		private TextView tv_user_name;
    		private TextView tv_phone_num;
    		private TextView tv_member_status;

    		/**
    		 * These package-level static accessors let UserInfoListener, a separate class in the
    		 * same package, reach the private views; they return null until onCreateView has run.
    		 */
    		static TextView getUserNameView(PersonListFragment fragment) {
    			return fragment.tv_user_name;
    		}

    		static TextView getPhoneView(PersonListFragment fragment) {
    			return fragment.tv_phone_num;
    		}

    		static TextView getMemberStatusView(PersonListFragment fragment) {
    			return fragment.tv_member_status;
    		}
        
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        		@Nullable Bundle savedInstanceState) {
        	
    			
    		 // Only the values 1 and 2 are copied into the fields; any other value leaves a field
    		 // as it was, and the fields start at 0.
    		 JSONParser jsonParser=JSONParser.getInstance();
    				User_InfoProto.User_Info userInfo=jsonParser.getUserInfo(getActivity());
    			
    			if (userInfo.getUserRealNameStatus()==1) 
    				realNameStatus=1;
    			else if (userInfo.getUserRealNameStatus()==2) 
    				realNameStatus=2;
    			
    			if (userInfo.getUserInvestorStatus()==1) 
    				investorStatus=1;
    			
    		 // initView needs the inflated view and the statuses already set, because the
    		 // right-hand icons depend on them.
    		 view=inflater.inflate(R.layout.fragment_account_setting, container, false);
    		 tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
    		 tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
    		 tv_member_status = (TextView) view.findViewById(R.id.tv_member_status);
    		 initView();

    		return  view;
        }        

        
    		@Override
    		public void onResume() {
    			super.onResume();
	    		 // The same status read as in onCreateView is repeated here, so returning from an
	    		 // authentication screen shows the new state.
	    		 JSONParser jsonParser=JSONParser.getInstance();
	    				User_InfoProto.User_Info userInfo=jsonParser.getUserInfo(getActivity());
	    			
	    			if (userInfo.getUserRealNameStatus()==1) 
	    				realNameStatus=1;
	    			else if (userInfo.getUserRealNameStatus()==2) 
	    				realNameStatus=2;
	    			
	    			if (userInfo.getUserInvestorStatus()==1) 
	    				investorStatus=1;
	    			initView(); 
	    			// 姓名、手机号（中间四位隐藏）和会员等级从服务器读取
	    			GetUserInfoIF userInfoRequest = GetUserInfoIF.getInstance(getActivity().getApplicationContext());
	    			// A new UserInfoListener holding this fragment is installed on the shared
	    			// request object before the request is sent.
	    			userInfoRequest.setRequestListener(new UserInfoListener(this));
	    			userInfoRequest.requestUserInfo("");
    		}

				private void initView(){
        	
        	
                // Every array holds six entries, one per row, so the index picks matching text,
                // icon, status icon and target class.
                for (int i = 0; i < LAYOUT_IDS.length; i++)
                {
                        initBtnLayout(LAYOUT_IDS[i], i);
                }
        }

        /**
         * 初始化控件内的数据
         * 
         * @param settingLayoutId
         * @param num
         */
        private void initBtnLayout(int settingLayoutId, int num)
        {
        	TextView btnView = (TextView) view.findViewById(settingLayoutId);
                btnView.setText(getResources().getString(BTN_TEXT_IDS[num]));

                /*
                 * 设置显示图片
                 */
                Drawable leftIcon = createBtnDrawable(BTN_ICON_IDS[num]);
                // getNextIconIds writes into the static array and returns that same array, so the
                // status icons are recalculated on every row and are shared by all instances of
                // this fragment.
                NEXT_ICON_IDS = getNextIconIds();
                Drawable rightIcon = createBtnDrawable(NEXT_ICON_IDS[num]);
                // setCompoundDrawables draws using bounds already set on each drawable, which
                // createBtnDrawable provides.
                btnView.setCompoundDrawables(leftIcon, null, rightIcon, null);
                
                /*
                 * 设置 跳转 Class模块
                 */
                btnView.setTag(CHILD_ACTIVITIES[num]);

                btnView.setOnClickListener(this);
        }

        /**
         * 设置图片的属性
         * 
         * @param id
         * @return
         */
        private Drawable createBtnDrawable(int id)
        {
                Drawable drawable = null;
                // An id of 0 means no icon, and a null drawable leaves that side of the row empty.
                if (id == 0)
                {
                        drawable = null;
                } else
                {
                	drawable = getResources().getDrawable(id);
	                // Sizes the drawable to its minimum width and height so that it has bounds
	                // before it is attached.
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        
                }
                return drawable;
        }

	      protected int[]  getNextIconIds(){
	    	    int[] temp = NEXT_ICON_IDS;
	    	    
	    	    // Index 0 is the real-name row: status 1 shows the doing icon, 2 the done icon,
	    	    // and anything else the normal selector. Index 1, the investor row, shows the done
	    	    // icon only for status 1.
	    	    if (realNameStatus==1) temp[0] =R.drawable.doing;
	    	    else if (realNameStatus==2) temp[0] =R.drawable.done;
	    	    else temp[0] =R.drawable.selector_setting_btn;
	    	    
	    	    if (investorStatus==1) temp[1] =R.drawable.done;
	    	    else temp[1] =R.drawable.selector_setting_btn;
	    	    
	    	    return temp;
	      }

			@Override
			public void onDestroy() {
				super.onDestroy();
			}
			
		
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v)
        {
        	// Views without a tag are ignored; every row set up by initBtnLayout has one.
        	if(v.getTag()==null)
        		return;
        	
        	// The investor row opens only when investorStatus is not 1 and realNameStatus is not
        	// 0; e.g. realNameStatus 1 (waiting) is already enough to open it.
        	if ((Class<? extends Activity>)v.getTag() == QualifiedInvestorActivity.class) {
        		if (investorStatus==1) {
        			return;
        		}
        		if (realNameStatus==0) {
        			Toast.makeText(getActivity(), "请先实名认证", Toast.LENGTH_SHORT).show();
        			return;
        		}
        		
        	}
        	else if ((Class<? extends Activity>)v.getTag() == RealNameAuthentication.class) {
				Log.d("SettingActivityBase", "== RealNameAuthentication.class");
					// The real-name row opens only while its status is still 0.
					if (realNameStatus==1 || realNameStatus==2) {
						return;
					}
        	}
        	// Every other row, and any row that passed the checks above, starts the activity class
        	// stored in its tag.
        	startActivity(new Intent(getActivity(),
                    (Class<? extends Activity>)v.getTag()));
        } 
    
}
