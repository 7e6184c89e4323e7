/*
 * Application subclass holding app-wide values: a fixed site name and base path, and a settable
 * path that DdnlActivity puts in front of download file names. onCreate stores the application
 * context in a static field.
 */
package com.dordador.durga;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public class AppCstVar extends Application {
	private boolean enabled = false;
	private String path = "";
	private int count = 0;
	private static Context appContext;
	private HashMap cache =new HashMap();
	private boolean ready=false;

	public AppCstVar(){
		
	}
	
	
	public String getSiteName(){
		return "robertsganj";
	}
	
	
	public void setPath(String s) {
		path = s;
	}
	
	public String getBasePath() {
		return "/mu74owql/";
	}
	
	public String getPath() {
		return path;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		appContext=getApplicationContext();
	}
}
