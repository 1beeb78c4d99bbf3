/*
 * Holds one row for LikeloanAdapter: a name string, a kind string and an int image resource id,
 * set through the constructor or setters.
 */
package com.syromex.hamrahbank;

public class Likeloanlist {
	public String tvnameloanlist;
	public String tvkindloanlist;
	/**
	 * LikeloanAdapter passes this value to ImageView.setImageResource, so it must be a drawable
	 * resource id.
	 */
	public int imgdeleteloanlist;

	
	public String getTvnameloanlist() {
		return tvnameloanlist;
	}

	public String getTvkindloanlist() {
		return tvkindloanlist;
	}

	public int getImgdeleteloanlist() {
		return imgdeleteloanlist;
	}

	public void setTvnameloanlist(String tvnameloanlist) {
		this.tvnameloanlist = tvnameloanlist;
	}

	public void setImgdeleteloanlist(int imgdeleteloanlist) {
		this.imgdeleteloanlist = imgdeleteloanlist;
	}

	public void setTvkindloanlist(String tvkindloanlist) {
		this.tvkindloanlist= tvkindloanlist;
	}

	public Likeloanlist(String tvnameloanlist,String tvkindloanlist, int imgdeleteloanlist) {
		super();
		this.tvnameloanlist = tvnameloanlist;
		this.tvkindloanlist = tvkindloanlist;
		this.imgdeleteloanlist = imgdeleteloanlist;

	}	

}
