/*
 * Static file helpers. They check for a file while creating its missing directory, copy a file in
 * 1 KB blocks, take the name after the last slash, read a whole stream into a string, and load a
 * bitmap either from a path (downsampled, then scaled) or from a drawable looked up by name.
 * Errors inside their try blocks are logged or swallowed and turned into null, empty or no-op
 * results.
 */
package com.bribevel.toh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileHelper {
	/**
	 * 判断文件是否存在（目录不存在时创建目录）
	 * @param filePath 文件路经
	 * @param fileName 文件名
	 * @return
	 */
	public static boolean exists(String filePath,String fileName)
	{
		boolean blresult = false;
		File destDir = new File(filePath);
		 // When the directory is missing, it is created and false is returned without looking for
		 // the file.
		 if (!destDir.exists()) {
			 destDir.mkdirs();
		 }
		 else{
			// filePath is joined to fileName as is, so it must end with a separator: "dir/" +
			// "a.png", not "dir" + "a.png".
			File destFile =new File(filePath + fileName);
			if(destFile.exists()){
				blresult = true;
			}
		 }
		 return blresult;
	}
	
	/**
	 * 复制单个文件
	 * @param fromFile
	 * @param toFile
	 * @param rewrite
	 */
	@SuppressWarnings("resource")
	public static void copyfile(File fromFile, File toFile,Boolean rewrite) {
	 
		// Does nothing if the source is missing, is a directory or cannot be read.
		if (!fromFile.exists() || !fromFile.isFile() || !fromFile.canRead()) {
			return;
		}
		if (!toFile.getParentFile().exists()) {
			toFile.getParentFile().mkdirs();
		}
		// When rewrite is false an existing target is kept and nothing is copied.
		if (toFile.exists() && !rewrite) {
			return;
		}
		if (toFile.exists() && rewrite) {
			toFile.delete();
		}
		FileInputStream fosfrom = null;
		FileOutputStream fosto = null;
		try {
			fosfrom = new FileInputStream(fromFile);
			fosto = new FileOutputStream(toFile);
			byte bt[] = new byte[1024];
			int c;
			// read returns the number of bytes filled, up to 1024, and -1 at the end; only those c
			// bytes are written on each pass.
			while ((c = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, c); // 将内容写到新文件当中
			}
	 
		} catch (Exception e) {
			Log.e("readfile", e.getMessage());
		} finally {
			// Each stream is closed in its own try, so a failure closing one still closes the
			// other.
			try {
				if (fosfrom != null) fosfrom.close();
			} catch (Exception e) {
			}
			try {
				if (fosto != null) fosto.close();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 获取路径中的文件名
	 * @param filePath
	 * @return
	 */
	public static String getFileName(String filePath){
		String fileName ="" ;
		try{
			// lastIndexOf gives -1 when there is no slash, so the whole string comes back:
			// "a/b/c.jpg" gives "c.jpg", and a trailing slash gives an empty string. A null path
			// ends in the catch and also returns an empty string.
			int fileIndex = filePath.lastIndexOf("/");
			fileName= filePath.substring(fileIndex+1,filePath.length());
		}catch(Exception ex){
			
		}
		return fileName;
	}
	
	/**
	 * 根据流返回相应的字符串
	 * @param inputStream
	 * @return
	 */
	public static String GetStringByStream(InputStream inputStream) {
		String result = null;
		try {

			ByteArrayOutputStream oStream = new ByteArrayOutputStream();
			boolean done = false;
			while (!done) {
				int readLength = inputStream.read();
				if (readLength == -1) {
					done = true;
				} else {
					oStream.write(readLength);
				}
			}

			// Bytes are read one at a time and decoded with the platform default charset.
			result = oStream.toString();

		} catch (Exception e) {
			// Any read error yields null rather than partial text, and the stream is still closed
			// afterwards.
			result = null;
			Log.e("文件读写失败", e.getMessage());
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 根据文件路径(不存在则返回为空)
	 * @param fileName
	 * @return
	 */
	
	public static Bitmap getBitmapByFileName(String fileName){
		Bitmap unscalebitmap =null;
		try{
			File imageFile=new File(fileName);
			// A missing file returns null; errors in decoding or scaling are printed and also give
			// null.
			if(imageFile.exists()){
				BitmapFactory.Options o = new BitmapFactory.Options();
				// inSampleSize 8 decodes every eighth pixel in each dimension, so a 4000x3000
				// image is loaded as 500x375 before PhotoUtil.createScaledBitmap receives 1024,
				// 768 and FIT.
				o.inSampleSize = 8;
				FileInputStream imageStream = new FileInputStream(imageFile);
				try {
					unscalebitmap =BitmapFactory.decodeStream(imageStream,null,o);
				} finally {
					imageStream.close();
				}
				Bitmap	bitmap=PhotoUtil.createScaledBitmap(unscalebitmap, 1024, 768, PhotoUtil.ScalingLogic.FIT);
				unscalebitmap=bitmap;
			}   
		}catch(Exception ex){
			ex.printStackTrace();
			unscalebitmap =	null;
		}
		return unscalebitmap;
	}
	
	public static Bitmap GetBitmapByFileName(Context context,String fileName){
		Bitmap bitmap =null;
		try
		{
		String packetName = context.getPackageName();
		// fileName is a drawable entry name without extension, looked up at run time in this app's
		// own package.
		int resId = context.getResources().getIdentifier(fileName, "drawable",packetName);
		bitmap = BitmapFactory.decodeResource(context.getResources(),resId);
		 
		}catch(Exception ex){
			ex.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
}
