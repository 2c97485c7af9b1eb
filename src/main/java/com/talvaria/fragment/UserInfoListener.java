/*
 * Receives the user info reply requested in PersonListFragment.onResume and writes the name,
 * masked phone number and member level into that fragment's views through its static accessors;
 * only the "new data" status updates anything.
 */
package com.talvaria.fragment;

import com.talvaria.framwork.httprequestif.GetUserInfoIF.GetUserInfoRequestListener;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.NetWorkStatus;

  class UserInfoListener implements GetUserInfoRequestListener
	{
	  final PersonListFragment fragment;
	
		UserInfoListener(PersonListFragment fragment2) {
			fragment=fragment2;
		}

		@Override
		public void onFinish(int obj, User_Info user_Info) {
			
			if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA)
			{
				PersonListFragment.getUserNameView(fragment).setText(user_Info.getUserName());			
				// Keeps the first four characters and everything from the ninth on, masking four;
				// e.g. "13812345678" becomes "1381****678". A number shorter than eight characters
				// makes substring throw.
				PersonListFragment.getPhoneView(fragment).setText(user_Info.getUPhoneNum().substring(0, 4)
								+ "****" + user_Info.getUPhoneNum().substring(8));
				
				// Member status 0 is shown as an ordinary member, and any other value as a senior
				// member.
				if(user_Info.getUMemberStatus()==0)
				{
					PersonListFragment.getMemberStatusView(fragment).setText("普通会员");
				}
				else
				{
					PersonListFragment.getMemberStatusView(fragment).setText("高级会员");
				}
						
			}
		}
	}
