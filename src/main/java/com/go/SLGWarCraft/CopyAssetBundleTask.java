/*
 * Copies bundled assets into the app's external files directory on an AsyncTask background thread
 * and reports progress to Unity's PlatformInterfaces object. doInBackground reads assets.json for
 * lists of file and directory paths, optionally dropping DataClass entries. It then creates the
 * directories and copies each file, with one message per copied file and a final succeed or fail
 * message. copyAssetFolders instead walks the ArtRes and DataClass asset trees recursively. The
 * failed flag is shared across all copies, so one error marks the whole run failed.
 */
package com.go.SLGWarCraft;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class CopyAssetBundleTask extends
		AsyncTask<Boolean, Integer, Long> {

	/**
	 * Filled by loadAssetListFile, which must run before createDirs and copyAssets read these
	 * lists.
	 */
	List<String> fileList = null;
	List<String> dirList = null;
	/**
	 * Set by copyFile on any exception and never cleared, so it covers every copy this task
	 * attempted.
	 */
	boolean failed = false;
	
	private void copyAssets(final List<String> fileList) {
		for (int i =0; i< fileList.size(); ++i) {
			String fileName = fileList.get(i);
			Log.e("cp-file:", fileName);
			copyFile(fileName);
		}
    }
 
    private void copyFile(String filename) {
        AssetManager assetManager = UnityPlayerNativeActivity.activityInstance.getAssets();
		 
	    	InputStream in = null;
	        OutputStream out = null;
	        // The target keeps the same relative path under getExternalFilesDir(null), and
	        // FileOutputStream does not create parents, so the directory must already exist.
	        try {
	            in = assetManager.open(filename);
	            String newFileName = UnityPlayerNativeActivity.activityInstance.getExternalFilesDir(null) + "/" + filename;
	            out = new FileOutputStream(newFileName);
	 
	            // Writes only the count read on each pass, so the last partial 1024-byte chunk is
	            // not padded.
	            byte[] buffer = new byte[1024];
	            int read;
	            while ((read = in.read(buffer)) != -1) {
	                out.write(buffer, 0, read);
	            }
	            // Each stream is nulled after closing so the finally block does not close it a
	            // second time.
	            in.close();
	            in = null;
	            out.flush();
	            out.close();
	            out = null;
	            
	            Log.e("tag2", newFileName);
	            // Sent only after the file has been fully written and closed.
	            UnityPlayer.UnitySendMessage("PlatformInterfaces","ReportCopyAnAssetBundle", filename);
	        } catch (Exception e) {
	            Log.e("tag2", e.getMessage());
	            failed = true;
	        } finally {
	            try {
	                if (in != null) in.close();
	                if (out != null) out.close();
	            } catch (IOException e) {
	                Log.e("tag2", e.getMessage());
	            }
	        }
    }
    
    private void copyFile1(String filename) {
    }
    
	private void copyFileOrDir(String path) {
		// AssetManager paths are relative, so a leading slash is stripped.
		if (path.startsWith("/"))
			path = path.substring(1);
		
		AssetManager assetManager = UnityPlayerNativeActivity.activityInstance.getAssets();
		
		try {
			String assets[] = assetManager.list(path);
			// A file has no children in AssetManager.list, so it is copied here; any path with
			// children is treated as a directory, created, then walked.
			if (assets.length == 0) {
				copyFile(path);
				Log.e("cp-file:", path);
			} else {
				String fullPath = UnityPlayerNativeActivity.activityInstance.getExternalFilesDir(null) + "/" + path;
				File dir = new File(fullPath);
				if (!dir.exists()) {
					Log.e("mk-dir:", fullPath);
					// mkdir creates one level only; the recursion creates each parent before
					// visiting its children.
					dir.mkdir();
				}
				for (int i = 0; i < assets.length; ++i) {
					copyFileOrDir(path + "/" + assets[i]);
				}
			}
		} catch (IOException ex) {
			Log.e("tag1", "I/O Exception", ex);
		}
	}

	private void createDirs(final List<String> dirList) {

		for (int i = 0; i < dirList.size(); ++i) {
			// Uses single-level mkdir, so each parent must come before its children in dirList.
			String fullPath = UnityPlayerNativeActivity.activityInstance.getExternalFilesDir(null) + "/" + dirList.get(i);
			File dir = new File(fullPath);
			if (!dir.exists()) {
				Log.e("mk-dir:", fullPath);
				dir.mkdir();
			}
		}
	}

	private void loadAssetListFile(String filename, boolean withDataClass) {
        try {
        	
        	
    	    BufferedReader reader = new BufferedReader(
    		        new InputStreamReader(UnityPlayerNativeActivity.activityInstance.getAssets().open(filename), "UTF-8"));
    		// do reading, usually loop until end of file reading  
    		StringBuilder stringBuilder = new StringBuilder();
    		String mLine;
    		// Lines are joined without separators, which the JSON parser tolerates.
    		while ((mLine = reader.readLine()) != null) {
    		   stringBuilder.append(mLine);
    		}
    		reader.close();
    		
    		String jsonStr = stringBuilder.toString();
            
    		JSONParser parser = new JSONParser();
	        // Expects a top-level object with "files" and "dirs" string arrays; a parse or cast
	        // error is only logged and leaves the lists unset.
	        JSONObject jsonObj = (JSONObject)parser.parse(jsonStr);   
			
	        JSONArray fileArray = (JSONArray)jsonObj.get("files"); //文件数组
	        JSONArray dirArray = (JSONArray)jsonObj.get("dirs");//目录数组
	       
	        fileList = new ArrayList<String>();
			dirList = new ArrayList<String>();
			
			// 为false时跳过DataClass
			for (String fileName : (Iterable<String>) fileArray) {
				if (withDataClass)
					fileList.add(fileName);
				else {
				    // This is a substring test anywhere in the path, not a match on the top folder
				    // alone.
				    if (!fileName.contains("DataClass") ) {
					     fileList.add(fileName);
				    }
				}
			}
			for (String dirName : (Iterable<String>) dirArray) {
				if (withDataClass)
					dirList.add(dirName);
				else {
					if (!dirName.contains("DataClass") ) {
						dirList.add(dirName);
					}
				}
			}
	        
	        // The count is taken after filtering, so on a fully successful run it equals the
	        // number of ReportCopyAnAssetBundle messages.
	        UnityPlayer.UnitySendMessage("PlatformInterfaces","ReportAssetBundleCount", String.valueOf(fileList.size()));
			
        } catch (Exception e) {
            Log.e("tag2", e.getMessage());
        }
	}

	@Override
	protected Long doInBackground(Boolean... params) {
		
		// The first execute argument decides whether DataClass entries are kept.
		boolean withDataClass = params[0];
		loadAssetListFile("assets.json", withDataClass);
		
		// Directories are made first because copyFile does not create parent folders.
		createDirs(dirList);
		
		copyAssets(fileList);  
		
		UnityPlayer.UnitySendMessage("PlatformInterfaces","CopyAssetBundleFinish", failed ? "fail" : "succeed");
		return null;
	}
	
	
	/**
	 * Not an AsyncTask hook, so it runs on whatever thread calls it and does not use assets.json.
	 */
	protected Long copyAssetFolders(Boolean... params) {

		copyFileOrDir("ArtRes");
		copyFileOrDir("DataClass");

		UnityPlayer.UnitySendMessage("PlatformInterfaces","CopyAssetBundleFinish", failed ? "fail" : "succeed");

		return null;
	}

}
