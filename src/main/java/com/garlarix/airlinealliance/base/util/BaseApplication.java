/*
 * Configures the global ImageLoader singleton once when the application process starts, so any
 * screen can load and cache images afterwards without its own setup.
 */
package com.garlarix.airlinealliance.base.util;

import android.app.Application;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class BaseApplication extends Application{

	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// Runs right after super.onCreate and before any activity is created, so
		// ImageLoader.getInstance() is ready when views first request images.
		initImadeLoader();
	}

	private void initImadeLoader() {

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.memoryCacheExtraOptions(480, 320) // max width, max height，即保存的每个缓存文件的最大长宽
		.threadPoolSize(3) // 线程池内加载的数量  
		.threadPriority(Thread.NORM_PRIORITY - 2) // 线程优先级  
		.denyCacheImageMultipleSizesInMemory()  
		.memoryCache(new LruMemoryCache(12 * 1024 * 1024)) // 内存缓存的最大值  
		.diskCacheSize(20 * 1024 * 1024) // 20 Mb sd卡(本地)缓存的最大值  
		.diskCacheFileCount(10)  // 可以缓存的文件数量   
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.imageDownloader(new BaseImageDownloader(BaseApplication.this,5*1000, 30*1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间  
		.writeDebugLogs()
		.diskCacheExtraOptions(480, 320, null)
		.build();//开始构建   
		
		ImageLoader.getInstance().init(configuration);  
	

}
	

	
}
