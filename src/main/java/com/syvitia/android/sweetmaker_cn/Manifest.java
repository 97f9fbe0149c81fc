/*
 * Holds the app's custom permission name as one string constant.
 */
package com.syvitia.android.sweetmaker_cn;

public final class Manifest {
	   public static final class permission {
		      public static final String sweetmaker_cn="getui.permission.GetuiService.com.igg.android.sweetmaker_cn";
		   }
}
