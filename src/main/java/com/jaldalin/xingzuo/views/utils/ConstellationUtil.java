/*
 * Static helpers that fill profile views. setConstellation parses a "yyyy-MM-dd HH:mm" date-time,
 * picks one of twelve star signs from its month and day, and writes the sign name and a left icon
 * into a TextView. setLuckConstellation maps a sign name back to a fortune image. setupAllLevel
 * sends a level to either the stargazer or the user level icon set. setupMeInfoStarAndSex shows a
 * sign text with a sex icon and background. The methods share no state, so they can be called in
 * any order.
 */
package com.jaldalin.xingzuo.views.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConstellationUtil {

	/**
	 * Does nothing when datetime is null, and only a TextView target is changed; any other View
	 * passes through every branch untouched. Example: "1990-04-20 08:30" gives month 4 and day 20,
	 * which meets the first test (month 4, day <= 20), so the view gets 白羊座 and its icon.
	 */
	public static void setConstellation(String datetime,View tv){
		if (datetime != null){
			// The pattern is replaced at once, so the default date style from getDateInstance
			// plays no part in parsing.
			SimpleDateFormat formatter= (SimpleDateFormat) SimpleDateFormat.getDateInstance();
			formatter.applyPattern("yyyy-MM-dd HH:mm");
			java.util.Date date= null;
			try {
				// parse reads from the start of the string, so text after the minutes is ignored.
				// Text that cannot be read throws, and date stays null.
				date = formatter.parse(datetime);
			}catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			// A failed parse is logged with its input and ends the method before any view is
			// changed.
			if(date == null)
			{
				Logger.e("日期格式yyyy-MM-dd HH:mm不正确："+datetime);
				return;
			}
			calendar.setTime(date);
			// Calendar.MONTH is zero-based
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH );
			// Icons are loaded through this application-wide context, not through the view's own
			// context.
			Context context = MyApplication.getInstance();
//			3.21 - 4.20白羊座
			if((month==3 && day>=21) || (month==4&&day<=20)){
				if(tv instanceof TextView){
					((TextView) tv).setText("白羊座");
					// Context.getDrawable(int) exists from API 21 (LOLLIPOP); older devices go
					// through Resources.getDrawable instead. Every branch below repeats this
					// split.
					if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
						((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_baiyang),null,null,null);
					}else{
						((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_baiyang),null,null,null);
					}
				}
			}else 			//金牛座  4.21 - 5.21
				if((month==4 && day>=21) || (month==5&&day<=21)){
					if(tv instanceof TextView){
						((TextView) tv).setText("金牛座");
						if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
							((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_jinniu),null,null,null);
						}else{
							((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_jinniu),null,null,null);
						}
					}
				}else //双子座  5.22 - 6.21
					if((month==5 && day>=22) || (month==6&&day<=21)){
						if(tv instanceof TextView){
							((TextView) tv).setText("双子座");
							if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
								((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_shuangzi),null,null,null);
							}else{
								((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_shuangzi),null,null,null);
							}
						}
					}else //巨蟹座  6.22 -  7.22
						if((month==6 && day>=22) || (month==7&&day<=22)){
							if(tv instanceof TextView){
								((TextView) tv).setText("巨蟹座");
								if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
									((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_juxie),null,null,null);
								}else{
									((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_juxie),null,null,null);
								}
							}
						} else //狮子座  7.23 -  8.23
							if((month==7 && day>=23) || (month==8&&day<=23)){
								if(tv instanceof TextView){
									((TextView) tv).setText("狮子座");
									if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
										((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_shizi),null,null,null);
									}else{
										((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_shizi),null,null,null);
									}
								}
							} else //处女座  8.24 -  9.23
								if((month==8 && day>=24) || (month==9&&day<=23)){
									if(tv instanceof TextView){
										((TextView) tv).setText("处女座");
										if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
											((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_chunv),null,null,null);
										}else{
											((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_chunv),null,null,null);
										}
									}
								} else //天秤座  9.24 -  10.23
									if((month==9 && day>=24) || (month==10&&day<=23)){
										if(tv instanceof TextView){
											((TextView) tv).setText("天秤座");
											if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
												((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_tiancheng),null,null,null);
											}else{
												((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_tiancheng),null,null,null);
											}
										}
									} else //天蝎座  10.24 -  11.22
										if((month==10 && day>=24) || (month==11&&day<=22)){
											if(tv instanceof TextView){
												((TextView) tv).setText("天蝎座");
												if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
													((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_tianxie),null,null,null);
												}else{
													((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_tianxie),null,null,null);
												}
											}
										} else //射手座  11.23 -  12.21
											if((month==11 && day>=23) || (month==12&&day<=21)){
												if(tv instanceof TextView){
													((TextView) tv).setText("射手座");
													if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
														((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_sheshou),null,null,null);
													}else{
														((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_sheshou),null,null,null);
													}
												}
											} else //摩羯座  12.22 -  1.20
												if((month==12 && day>=22) || (month==1&&day<=20))
												{
													// This range crosses the new year: December 22 to
													// 31, or January 1 to 20. For example, 1.5 matches
													// through month==1 && day<=20.
													if(tv instanceof TextView){
														((TextView) tv).setText("摩羯座");
														if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
															((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_mojie),null,null,null);
														}else{
															((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_mojie),null,null,null);
														}
													}
												} else //水瓶座  1.21 -  2.19
													if((month==1 && day>=21) || (month==2&&day<=19))
													{
														if(tv instanceof TextView){
															((TextView) tv).setText("水瓶座");
															if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
																((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_shuiping),null,null,null);
															}else{
																((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_shuiping),null,null,null);
															}
														}
													}else //双鱼座 2.20 - 3.20
														if((month==2 && day>=20) || (month==3&&day<=20))
														{
															if(tv instanceof TextView){
																((TextView) tv).setText("双鱼座");
																if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
																	((TextView) tv).setCompoundDrawables(context.getDrawable(R.drawable.me_constellation_shuangyu),null,null,null);
																}else{
																	((TextView) tv).setCompoundDrawables(context.getResources().getDrawable(R.drawable.me_constellation_shuangyu),null,null,null);
																}
															}
														}
			// setCompoundDrawables draws each drawable at the bounds it already has, and a freshly
			// loaded drawable has empty bounds, so it would draw at zero size. The left icon is
			// therefore given bounds from its minimum size and set again.
			if (tv instanceof TextView) {
				Drawable left = ((TextView) tv).getCompoundDrawables()[0];
				if (left != null) {
					left.setBounds(0,0,left.getMinimumWidth(),left.getMinimumHeight());
					((TextView) tv).setCompoundDrawables(left,null,null,null);
				}
			}
		}
	}
	/**
	 * Shows the view and sets the fortune image whose sign name equals constellation exactly. A
	 * null or unknown name falls to the last branch, which hides the view with GONE so it takes no
	 * layout space.
	 */
	public static void setLuckConstellation(ImageView imageView, String constellation) {
		imageView.setVisibility(View.VISIBLE);
		if ("白羊座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_baiyang);
		} else if ("金牛座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_jinniu);
		} else if ("双子座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_shuangzi);
		} else if ("巨蟹座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_juxie);
		} else if ("狮子座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_shizi);
		} else if ("处女座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_chunv);
		} else if ("天秤座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_tianping);
		} else if ("天蝎座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_tianxie);
		} else if ("射手座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_sheshou);
		} else if ("摩羯座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_mojie);
		} else if ("水瓶座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_shuiping);
		} else if ("双鱼座".equals(constellation)) {
			imageView.setImageResource(R.drawable.fortune_shuangyu);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * starType 1 selects the stargazer icons; every other value, including 0 and negatives,
	 * selects the user level icons.
	 */
	public static void setupAllLevel(ImageView mImageView, int starType, int userLevel) {

		if(starType==1){
			setupStargazerLevel(mImageView,userLevel);
		}else{
			setupUserLevel(mImageView,userLevel);
		}
	}
	/**
	 * An empty or null level string counts as level 1. Any other text goes through
	 * Integer.parseInt, which throws NumberFormatException for input such as "3a"; nothing here
	 * catches it.
	 */
	public static void setupAllLevel(ImageView mImageView, int starType, String userLevel) {
		int level;
		if(TextUtils.isEmpty(userLevel)){
			level = 1;
		}else{
			level = Integer.parseInt(userLevel);
		}
		if(starType==1){
			setupStargazerLevel(mImageView,level);
		}else{
			setupUserLevel(mImageView,level);
		}
	}

	/**
	 * Levels 0 and 1 share the first icon, and levels 2 to 7 each have their own. There is no
	 * default case, so a level outside 0 to 7 leaves whatever image the view already shows.
	 */
	public static void setupUserLevel(ImageView mImageView, int level) {
		switch (level) {
			case 0:
				mImageView.setImageResource(R.drawable.icon_star_level01);
				break;
			case 1:
				mImageView.setImageResource(R.drawable.icon_star_level01);
				break;
			case 2:
				mImageView.setImageResource(R.drawable.icon_star_level02);
				break;
			case 3:
				mImageView.setImageResource(R.drawable.icon_star_level03);
				break;
			case 4:
				mImageView.setImageResource(R.drawable.icon_star_level04);
				break;
			case 5:
				mImageView.setImageResource(R.drawable.icon_star_level05);
				break;
			case 6:
				mImageView.setImageResource(R.drawable.icon_star_level06);
				break;
			case 7:
				mImageView.setImageResource(R.drawable.icon_star_level07);
				break;

		}
	}
	/**
	 * Only 1 and 2 have icons of their own; every other value, including 0 and anything above 2,
	 * falls to the third icon.
	 */
	public static void setupStargazerLevel(ImageView mImageView, int level) {
		switch (level) {
			case 1:
				mImageView.setImageResource(R.drawable.icon_stargazer_level1);
				break;
			case 2:
				mImageView.setImageResource(R.drawable.icon_stargazer_level2);
				break;
			default:
				mImageView.setImageResource(R.drawable.icon_stargazer_level3);
				break;
		}
	}

	/**
	 * sex 0 selects the female icon and background, and any other value selects the male ones. The
	 * star text is set first, and the sex icon is then placed to the left of it.
	 */
	public static void setupMeInfoStarAndSex(TextView tv,String star,int sex){
		tv.setText(star);
		Drawable drawable=null;
		if (sex==0) {
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
				drawable = tv.getContext().getDrawable(R.drawable.icon_me_sex_female);
			}else
			{
				drawable = tv.getContext().getResources().getDrawable(R.drawable.icon_me_sex_female);
			}
			tv.setBackgroundResource(R.drawable.me_star_female_bg);
		}else{
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
				drawable = tv.getContext().getDrawable(R.drawable.icon_me_sex_male);
			}else
			{
				drawable = tv.getContext().getResources().getDrawable(R.drawable.icon_me_sex_male);
			}
			tv.setBackgroundResource(R.drawable.me_star_male_bg);
		}
		// Bounds are set before the drawable is attached because setCompoundDrawables uses the
		// bounds the drawable already has. drawable is still null only if getDrawable returned
		// null.
		if (drawable != null) {
			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		}
		tv.setCompoundDrawables(drawable,null,null, null);
	}
}
