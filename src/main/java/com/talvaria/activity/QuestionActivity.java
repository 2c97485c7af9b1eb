/*
 * Runs a five-page investment-preference questionnaire inside one layout, swapping texts, icons
 * and input widgets instead of opening new screens. The field currentPageNo (0 to 4) drives
 * everything. The continue button checks the current page, stores its answer in list at the page's
 * index and calls createView for the next page. The toolbar back button and system back both call
 * comeBackToLastView with the old page number, then decrement it. Pages 0 to 2 share one text
 * field, and pages 3 and 4 each use a checkbox group that its listeners keep to a single choice.
 * After page 4, the three numbers and two choice positions go to JSONParser.updateQuestionData and
 * QuestionResultActivity opens.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.json.JSONParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuestionActivity  extends ActionBarBase implements View.OnClickListener{
	
	private TextView btn_go_on;
	private TextView indicator1;
	private TextView indicator2;
	private TextView indicator3;
	private TextView indicator4;
	private TextView indicator5;
	private TextView tv_content_icon;
	private TextView tv_content_title;
	private TextView tv_postfix;
	private EditText et_content;
	private CheckBox cb_one;
	private CheckBox cb_two;
	private CheckBox cb_three;
	private RelativeLayout rl_single_selection;
	/**
	 * Answers in page order: index 0 is age, 1 is income and 2 is the investable total, all as
	 * typed text. Indexes 3 and 4 hold the label text of the chosen checkbox.
	 */
	private List<String> list = new ArrayList<String>();
	
	/**
	 * Index of the page shown, 0 to 4. It reaches -1 only on backing out of page 0, just before
	 * finish().
	 */
	private int currentPageNo = 0;
	/**
	 * Box most recently checked in the page-four group, or null after cb_temp is checked. It can
	 * still point at a box the user has since unchecked, so readers also test isChecked().
	 */
	private CheckBox lastCheckedBox = null;
	/**
	 * Same role for the page-five group, cleared by cb2_temp.
	 */
	private CheckBox lastCheckedBox2 = null;
	private CheckBox cb_temp;
	
	private CheckBox cb2_one;
	private CheckBox cb2_two;
	private CheckBox cb2_three;
	private CheckBox cb2_fore;
	private CheckBox cb2_temp;
	private RelativeLayout rl_single_selection2;
	/**
	 * Position of the page-four answer (cb_one is 1, cb_two is 2, any other box is 3), kept so
	 * that going back to page four can recheck it.
	 */
	private int forthPageCheckedBoxNum = 0;
	/**
	 * Position of the page-five answer, 1 to 4, in the order cb2_one, cb2_two, cb2_three,
	 * cb2_fore.
	 */
	private int fifthPageCheckedBoxNum = 0;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		backBtn = findViewById(R.id.iv_back);
		// Same path as onBackPressed: the previous page is redrawn from the old page number first,
		// then the counter drops. On page 0 nothing is redrawn, and the counter reaching -1 closes
		// the screen.
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				comeBackToLastView(currentPageNo);
				currentPageNo--;
				if(currentPageNo == -1){
					finish();
				}
			}
		});
	}
	
	
	private void initView() {
		indicator1 = (TextView) findViewById(R.id.indicator1);
		indicator2 = (TextView) findViewById(R.id.indicator2);
		indicator3 = (TextView) findViewById(R.id.indicator3);
		indicator4 = (TextView) findViewById(R.id.indicator4);
		indicator5 = (TextView) findViewById(R.id.indicator5);
		tv_content_icon = (TextView) findViewById(R.id.tv_content_icon);
		tv_content_title = (TextView) findViewById(R.id.tv_content_title);
		tv_postfix = (TextView) findViewById(R.id.tv_postfix);
		et_content = (EditText) findViewById(R.id.et_content);
		// When getQuestionStatus reports true, page 0 starts prefilled from the user_info
		// preference num1, which reads as 0 if the key is missing.
		if (JSONParser.getInstance().getQuestionStatus(this)) {
			int temp=getSharedPreferences("user_info",Activity.MODE_PRIVATE)
					.getInt("num1", 0);
			et_content.setText(temp+"");
		}
		find_single_selection_part1();
		find_single_selection_part2();
		btn_go_on = (TextView) findViewById(R.id.btn_go_on);
		btn_go_on.setOnClickListener(new View.OnClickListener() {
			
			@Override 
			public void onClick(View v) {
				//page one
				if(currentPageNo == 0){
					if(et_content.getText().toString().equals("")){
						Toast.makeText(QuestionActivity.this, "您还没输入年龄哟", Toast.LENGTH_LONG).show();
					}else{
						// On a first forward pass the list holds exactly currentPageNo entries at
						// this point, so add places the answer at the page's own index.
						list.add(currentPageNo, et_content.getText().toString());
						currentPageNo = 1;
						createView(currentPageNo);
					}
				//page two
				}else if(currentPageNo == 1){
					if(et_content.getText().toString().equals("")){
						Toast.makeText(QuestionActivity.this, "您还没输入税后年收入哟", Toast.LENGTH_LONG).show();
					}else{
						list.add(currentPageNo, et_content.getText().toString());
						currentPageNo = 2;
						createView(currentPageNo);
					}
				//page three
				}else if(currentPageNo == 2){
					if(et_content.getText().toString().equals("")){
						Toast.makeText(QuestionActivity.this, "您还没输入可投资总额哟", Toast.LENGTH_LONG).show();
					}else{
						list.add(currentPageNo, et_content.getText().toString());
						currentPageNo = 3;
						createView(currentPageNo);
					}
				//page four
				}else if(currentPageNo == 3){
					// Clicking the chosen box again unchecks it without clearing lastCheckedBox,
					// hence the isChecked test as well as the null test.
					if(lastCheckedBox == null || !lastCheckedBox.isChecked()){
						Toast.makeText(QuestionActivity.this, "您还没选择哟", Toast.LENGTH_LONG).show();
					}else{
						list.add(currentPageNo, lastCheckedBox.getText().toString());
						// Maps the chosen box to its position; the else branch covers cb_three.
						if(lastCheckedBox == cb_one){
							forthPageCheckedBoxNum = 1;
						} else if(lastCheckedBox == cb_two){
							forthPageCheckedBoxNum = 2;
						} else{
							forthPageCheckedBoxNum = 3;
						}
						currentPageNo = 4;
						createView(currentPageNo);
					}
					
				//page five
				}else if(currentPageNo == 4){
					if(lastCheckedBox2 == null || !lastCheckedBox2.isChecked()){
						Toast.makeText(QuestionActivity.this, "您还没选择哟", Toast.LENGTH_LONG).show();
					}else{
						list.add(currentPageNo, lastCheckedBox2.getText().toString());
						if(lastCheckedBox2 == cb2_one){
							fifthPageCheckedBoxNum = 1;
						} else if(lastCheckedBox2 == cb2_two){
							fifthPageCheckedBoxNum = 2;
						}else if(lastCheckedBox2 == cb2_three){
							fifthPageCheckedBoxNum = 3;
						}else{
							fifthPageCheckedBoxNum = 4;
						}
						Random rd=new Random();
						// nextInt(2) yields 0 or 1, so randomNum is 1 or 2. It is saved with the
						// answers and passed to the result screen, which picks its icon from it.
						int randomNum = rd.nextInt(2) + 1;
						
						int num1, num2, num3;
						// Integer.valueOf throws NumberFormatException on text like "12.5" or on
						// values beyond int range such as "3000000000". The toast then shows and
						// the screen stays on page four without saving.
						try {
							num1 = Integer.valueOf(list.get(0));
							num2 = Integer.valueOf(list.get(1));
							num3 = Integer.valueOf(list.get(2));
						} catch (NumberFormatException e) {
							Toast.makeText(QuestionActivity.this, "请输入整数", Toast.LENGTH_LONG).show();
							return;
						}
						// Saving happens before the result screen starts, and finish() then drops
						// this screen, so backing out of the result screen does not return here.
						JSONParser.getInstance().updateQuestionData(QuestionActivity.this, num1, 
								num2, num3, 
								forthPageCheckedBoxNum, fifthPageCheckedBoxNum, randomNum);
						Intent intent = new Intent(QuestionActivity.this, QuestionResultActivity.class);
						intent.putExtra("randomNum", randomNum);
						startActivity(intent);
						finish();
					}
				}
			}
		});
		
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.question_activity_layout ;
	}


	@Override
	protected String getActionBarTitle() {
		return "投资偏好";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}
	
	/**
	 * Finds the page-four checkbox group and makes it single-choice: a box being checked unchecks
	 * the previously recorded box and records itself. Unchecking fires the listener with false,
	 * which does nothing, so the chain stops there.
	 */
	private void find_single_selection_part1(){

		rl_single_selection = (RelativeLayout)findViewById(R.id.rl_single_selection);
		cb_one = (CheckBox) findViewById(R.id.cb_one);
		cb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Log.d("onCheckedChanged", "cb_one onCheckedChanged");
					if(lastCheckedBox != null){
						lastCheckedBox.setChecked(false);
					}
					lastCheckedBox = cb_one;
				}	
			}
		});
		cb_two = (CheckBox) findViewById(R.id.cb_two);
		cb_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Log.d("onCheckedChanged", "cb_two onCheckedChanged");
					if(lastCheckedBox != null){
						lastCheckedBox.setChecked(false);
					}
					lastCheckedBox = cb_two;
				}	
			}
		});
		cb_three = (CheckBox) findViewById(R.id.cb_three);
		cb_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Log.d("onCheckedChanged", "cb_three onCheckedChanged");
					if(lastCheckedBox != null){
						lastCheckedBox.setChecked(false);
					}
					lastCheckedBox = cb_three;
				}	
			}
		});
		// cb_temp acts as a reset: checking it unchecks the recorded box and clears
		// lastCheckedBox, leaving no answer chosen.
		cb_temp = (CheckBox) findViewById(R.id.cb_temp);
		cb_temp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if(lastCheckedBox != null){
						lastCheckedBox.setChecked(false);
					}
					lastCheckedBox = null;
				}	
			}
		});
		
	}
	
	/**
	 * Same single-choice wiring as find_single_selection_part1, applied to the four page-five
	 * boxes and tracked in lastCheckedBox2, with cb2_temp as the reset box.
	 */
	private void find_single_selection_part2(){

		rl_single_selection2 = (RelativeLayout)findViewById(R.id.rl_single_selection2);
		cb2_one = (CheckBox) findViewById(R.id.cb2_one);
		cb2_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Log.d("onCheckedChanged", "cb_one onCheckedChanged");
					if(lastCheckedBox2 != null){
						lastCheckedBox2.setChecked(false);
					}
					lastCheckedBox2 = cb2_one;
				}	
			}
		});
		cb2_two = (CheckBox) findViewById(R.id.cb2_two);
		cb2_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Log.d("onCheckedChanged", "cb_two onCheckedChanged");
					if(lastCheckedBox2 != null){
						lastCheckedBox2.setChecked(false);
					}
					lastCheckedBox2 = cb2_two;
				}	
			}
		});
		cb2_three = (CheckBox) findViewById(R.id.cb2_three);
		cb2_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Log.d("onCheckedChanged", "cb_three onCheckedChanged");
					if(lastCheckedBox2 != null){
						lastCheckedBox2.setChecked(false);
					}
					lastCheckedBox2 = cb2_three;
				}	
			}
		});
		cb2_fore = (CheckBox) findViewById(R.id.cb2_fore);
		cb2_fore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Log.d("onCheckedChanged", "cb_three onCheckedChanged");
					if(lastCheckedBox2 != null){
						lastCheckedBox2.setChecked(false);
					}
					lastCheckedBox2 = cb2_fore;
				}	
			}
		});
		cb2_temp = (CheckBox) findViewById(R.id.cb2_temp);
		cb2_temp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if(lastCheckedBox2 != null){
						lastCheckedBox2.setChecked(false);
					}
					lastCheckedBox2 = null;
				}	
			}
		});
		
	}
	
	
	
	
	
	/**
	 * Draws page currentPageNo when moving forward; the parameter shadows the field. The previous
	 * indicator gets its normal icon and the new one its selected icon, then the title, content
	 * icon and input are swapped. Pages 1 and 2 refill the shared text field from the num2 or num3
	 * preference when getQuestionStatus is true, otherwise they clear it, so the previous page's
	 * typed value does not carry over.
	 */
	private void createView(int currentPageNo) {
		if(currentPageNo == 1){
			indicator1.setBackgroundResource(R.drawable.icon_one_nor);
			indicator2.setBackgroundResource(R.drawable.icon_two_sel);
			tv_content_icon.setBackgroundResource(R.drawable.icon_income_nor);
			tv_content_title.setText("您的税后年收入是?");
			if (JSONParser.getInstance().getQuestionStatus(this)) {
				int temp=getSharedPreferences("user_info",Activity.MODE_PRIVATE)
						.getInt("num2", 0);
				et_content.setText(temp+"");
			}else {
				et_content.setText("");
			}
			tv_postfix.setText("元");
			
			
		}else if(currentPageNo == 2){
			indicator2.setBackgroundResource(R.drawable.icon_two_nor);
			indicator3.setBackgroundResource(R.drawable.icon_three_sel);
			tv_content_icon.setBackgroundResource(R.drawable.icon_total_nor);
			tv_content_title.setText("您的可投资总额?");
			if (JSONParser.getInstance().getQuestionStatus(this)) {
				int temp=getSharedPreferences("user_info",Activity.MODE_PRIVATE)
						.getInt("num3", 0);
				et_content.setText(temp+"");
			}else {
				et_content.setText("");
			}
			tv_postfix.setText("元");
			
		}else if(currentPageNo == 3){
			indicator3.setBackgroundResource(R.drawable.icon_three_nor);
			indicator4.setBackgroundResource(R.drawable.icon_four_sel);
			tv_content_icon.setBackgroundResource(R.drawable.icon_care_nor);
			tv_content_title.setText("进行投资时你比较在意的是?");
			// From page three on, the text field and unit label are hidden and the first checkbox
			// group is shown.
			et_content.setVisibility(View.GONE);
			tv_postfix.setVisibility(View.GONE);
			rl_single_selection.setVisibility(View.VISIBLE);
			// cb_temp is checked before any saved position is restored. A saved position of 1 to 3
			// rechecks that box, while 0 (the default for a missing key) or any other value
			// rechecks none.
			cb_temp.setChecked(true);
			if (JSONParser.getInstance().getQuestionStatus(this)) {
				int position=getSharedPreferences("user_info",Activity.MODE_PRIVATE)
						.getInt("num4", 0);
				Log.d("createView", "currentPageNo == 3 position:"+position);
				if(position == 1){
					cb_one.setChecked(true);
				}else if(position == 2){
					cb_two.setChecked(true);
				}else if(position == 3){
					cb_three.setChecked(true);
				}
			}
			
		}else if(currentPageNo == 4){
			indicator4.setBackgroundResource(R.drawable.icon_four_nor);
			indicator5.setBackgroundResource(R.drawable.icon_five_sel);
			tv_content_icon.setBackgroundResource(R.drawable.icon_loss_nor);
			tv_content_title.setText("如果市场波动，你的投资亏损\n10%，您会如何?");
			rl_single_selection.setVisibility(View.GONE);
			rl_single_selection2.setVisibility(View.VISIBLE);
			cb2_temp.setChecked(true);
			// The last page relabels the button to "Save"; comeBackToLastView sets it back to
			// "Continue" when leaving page four.
			btn_go_on.setText("保存");
			if (JSONParser.getInstance().getQuestionStatus(this)) {
				int position=getSharedPreferences("user_info",Activity.MODE_PRIVATE)
						.getInt("num5", 0);
				if(position == 1){
					cb2_one.setChecked(true);
				}else if(position == 2){
					cb2_two.setChecked(true);
				}else if(position == 3){
					cb2_three.setChecked(true);
				}else if(position == 4){
					cb2_fore.setChecked(true);
				}
			}
			
		}
		
	}
	
	/**
	 * Restores the page before currentPageNo; callers pass the current page and decrement
	 * afterwards. Text pages are refilled from list instead of preferences, so they show what was
	 * typed in this session, and page four is rechecked from forthPageCheckedBoxNum. With 0, no
	 * branch matches and nothing changes.
	 */
	private void comeBackToLastView(int currentPageNo) {
		if(currentPageNo == 4){
			indicator4.setBackgroundResource(R.drawable.icon_four_sel);
			indicator5.setBackgroundResource(R.drawable.icon_five_nor);
			tv_content_icon.setBackgroundResource(R.drawable.icon_care_nor);
			tv_content_title.setText("进行投资时你比较在意的是?");
			rl_single_selection2.setVisibility(View.GONE);
			rl_single_selection.setVisibility(View.VISIBLE);
			btn_go_on.setText("继续");
			Log.d("comeBackToLastView", "forthPageCheckedBoxNum:"+forthPageCheckedBoxNum);
			// Checking the saved box unchecks the box recorded in lastCheckedBox through the
			// listeners. For example, a value of 2 checks cb_two and records it as the answer.
			if(forthPageCheckedBoxNum == 1){
				cb_one.setChecked(true);
			}else if(forthPageCheckedBoxNum == 2){
				cb_two.setChecked(true);
			}else if(forthPageCheckedBoxNum == 3){
				cb_three.setChecked(true);
			}
			
		}else if(currentPageNo == 3){
			indicator3.setBackgroundResource(R.drawable.icon_three_sel);
			indicator4.setBackgroundResource(R.drawable.icon_four_nor);
			tv_content_icon.setBackgroundResource(R.drawable.icon_total_nor);
			tv_content_title.setText("您的可投资总额?");
			// Going back from the checkbox page must show the text field and unit label again,
			// since createView hid them for page three.
			rl_single_selection.setVisibility(View.GONE);
			et_content.setVisibility(View.VISIBLE);
			tv_postfix.setVisibility(View.VISIBLE);
			et_content.setText(list.get(2));
			tv_postfix.setText("元");
		}else if(currentPageNo == 2){
			Log.d("comeBackToLastView", "currentPageNo == 2");
			indicator2.setBackgroundResource(R.drawable.icon_two_sel);
			indicator3.setBackgroundResource(R.drawable.icon_three_nor);
			tv_content_icon.setBackgroundResource(R.drawable.icon_income_nor);
			tv_content_title.setText("您的税后年收入是?");
			et_content.setText(list.get(1));
			tv_postfix.setText("元");
		}else if(currentPageNo == 1){
			Log.d("comeBackToLastView", "currentPageNo == 1");
			indicator1.setBackgroundResource(R.drawable.icon_one_sel);
			indicator2.setBackgroundResource(R.drawable.icon_two_nor);
			tv_content_icon.setBackgroundResource(R.drawable.icon_old_nor);
			tv_content_title.setText("请告诉我您的年龄?");	
			et_content.setText(list.get(0));
			tv_postfix.setText("岁");
		}
	}
	
	
	/**
	 * Mirrors the toolbar back button, so system back steps back one page instead of leaving the
	 * screen at once.
	 */
	@Override
	public void onBackPressed() {
		comeBackToLastView(currentPageNo);
		currentPageNo--;
		if(currentPageNo == -1){
			finish();
		}
	}

}
