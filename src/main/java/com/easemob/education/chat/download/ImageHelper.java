/*
 * Connects ImageViews to DownController downloads and decodes the downloaded files into a bitmap
 * cache. downIamge records each request in requestMap under the view id, "_" and the path, then
 * starts a download with this object as the callback. ImageCallBack and ImageDownError rebuild
 * that key from the view and path they receive to find the request. Depending on data.use, a
 * success is forwarded to data.callBack or the image is shown through Glide or the room activity.
 * A failure shows a toast chosen by error code. getBitmap serves decoded bitmaps from the same
 * cache, keyed by thisId.
 */
package com.easemob.education.chat.download;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.chat.inface.DownLoadImageCallBack;
import com.easemob.education.chat.utils.BitmapUtils;
import com.easemob.education.ui.activity.RoomActivity;

import java.util.HashMap;
import java.util.Map;

public class ImageHelper implements DownLoadImageCallBack{
    private Activity con;

    private BitmapCache bitmapCache;
    /**
     * 消息显示图片，优化
     */
    public static final int IMAGE_FOR_SHARE = 0x21;
    /**
     * 缩放图片，回调
     */
    public static final int IMAGE_FOR_ZOOM_IN = 0x22;
    /**
     * 白板接收图片，回调
     */
    public static final int IMAGE_ACCEPT_FOR_CHAT = 0x23;
    /**
     * The key must be built as view id, "_" and the id, the same form downIamge uses when storing.
     */
    public void remove(ImageView iv,String thisid){
    	requestMap.remove(iv.getId()+"_"+thisid);
    }
    /**
     * A recycled bitmap cannot be drawn, so it is treated as a miss, removed, and decoded again
     * from data.path scaled to data.width by data.height. A failed decode returns null and caches
     * nothing.
     */
    public Bitmap getBitmap(ImageHelperData data){
        Bitmap b = bitmapCache.getCache(data.thisId);
        if(b!=null && b.isRecycled()){
        	b = null;
        	bitmapCache.remove(data.thisId);
        }
        if(b == null){
            b = BitmapUtils.createNewBitmapAndCompressByFile(data.path,new int[]{data.width,data.height},true);
            if(b!=null){
                bitmapCache.put(data.thisId,b);
            }
        }
        return b;
    }
    /**ImageView需要唯一对应一个请求*/
    private Map<String,ImageHelperData> requestMap = new HashMap<String,ImageHelperData>();
    
    private DownController downImage;
    public ImageHelper(DownController downImage,Activity con) {
        this.con = con;
        this.bitmapCache = new BitmapCache();
        this.downImage = downImage;
    }

    public void downIamge(ImageView iv,ImageHelperData data){
        downIamge(iv,data,false);
    }

    public void downIamge(ImageView iv,ImageHelperData data,boolean isChange){
        // Lookup uses data.id plus the path; if an entry with the same path is found the call
        // returns without starting another download.
        ImageHelperData d = requestMap.get(data.id+"_"+data.path);
        if(d != null && data.path.equals(d.path)) {
                return;//过滤滑动时重复接口调用
            }
            // The request is stored before the download starts so the callback can match it; the
            // path is also the file name given to DownController.
            requestMap.put(iv.getId()+"_"+data.path,data);
            downImage.CreatFileDownLoadUnit(data.dstUserId,data.path,DownController.FILE_TYPE_IMAGE,this,iv);
    }

    public void onDestroy(){
        bitmapCache.clearCache();
    }

    @Override
    public void ImageCallBack( ImageView iv,String path) {
        ImageHelperData data = requestMap.get(iv.getId()+"_"+path);
        if(data == null){
           return;
        }
		// A null path is accepted; a different path means the result belongs to another request
		// and is ignored.
		if (!(path == null || path.equals(data.path)))
			return;
        // Share use does no decoding here: the request data goes back in obj with the use code in
        // arg1, and the entry is dropped.
        if(data.callBack != null && data.use == IMAGE_FOR_SHARE){
            //消息显示图片
        	data.callBack.handleMessage(Message.obtain(null, DownController.DOWN_LOAD_IMAGE_SUCCESS,data.use, -1, data));
            requestMap.remove(iv.getId()+"_"+path);
        }else if (data.callBack != null && data.use == IMAGE_FOR_ZOOM_IN) {
			//缩放图片
			Bitmap b = BitmapUtils.createNewBitmapAndCompressByFile(path,new int[]{data.width,data.height},true);
			if(b!=null){
				bitmapCache.put(data.thisId, b);
				Glide.with(TApplication.getInstance()).load(path).placeholder(R.drawable.bg_photo_normal).centerCrop().into(iv);
				data.callBack.handleMessage(Message.obtain(null, DownController.DOWN_LOAD_IMAGE_SUCCESS, 0, 0, null));
				requestMap.remove(iv.getId()+"_"+path);
			}else{
				Toast.makeText(con, "获取下载图片失败", Toast.LENGTH_SHORT).show();
			}
		}else if(data.callBack != null && data.use == IMAGE_ACCEPT_FOR_CHAT) {
			//白板接收图片，需要回调
			Bitmap b = BitmapUtils.createNewBitmapAndCompressByFile(path,new int[]{data.width,data.height},true);
			if(b!=null){
				bitmapCache.put(data.thisId, b);
				Glide.with(TApplication.getInstance()).load(path).placeholder(R.drawable.bg_photo_normal).centerCrop().into(iv);
				data.callBack.handleMessage(Message.obtain(null, DownController.DOWN_LOAD_IMAGE_SUCCESS, 0, 0, null));
				requestMap.remove(iv.getId()+"_"+path);
			}
		}else{
			// Covers requests without a callback or with another use code; when isChange is set
			// the bitmap is only cached, not displayed.
			Bitmap b = BitmapUtils.createNewBitmapAndCompressByFile(path,new int[]{data.width,data.height},true);
			if(b!=null){
				bitmapCache.put(data.thisId, b);
				if(!data.isChange) {
					//白板接收图片，不需要回调
					if (iv.getId() == R.id.share_image) {
						if (con instanceof RoomActivity)
							((RoomActivity)con).setScollViewBitmap(data.path);
					}else{
						Glide.with(TApplication.getInstance()).load(path).placeholder(R.drawable.bg_photo_normal).centerCrop().into(iv);
					}
				}
				requestMap.remove(iv.getId()+"_"+path);
			}else{
				Toast.makeText(con, "获取下载图片失败", Toast.LENGTH_SHORT).show();
			}
		}
    }

    @Override
    public void ImageDownProgrss(ImageView iv,int doneSize, int fileSize) {
    }

    @Override
    public void ImageDownError(ImageView iv,int errorCode,String path) {
        // A result with no matching request still warns the user that the download failed.
        ImageHelperData data = requestMap.get(iv.getId()+"_"+path);
        if(data == null){
            Toast.makeText(con, "网络不稳，下载异常", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!path.equals(data.path)) {
            return;
        }
        String msg = "";
        // Codes 0 to 3 map to network, missing file, write and read failures; any other code
        // leaves msg empty, so the toast shows no text.
        switch (errorCode) {
        //网络错误
        case 0:
            msg = "网络错误";
            break;
        //文件不在，可能被删除或者移动
        case 1:
            msg = "此文件不在，可能被删除或者被移动到其它位置";
            break;
        //写文件失败
        case 2:
            msg = "写文件失败";
            break;
        //读取文件失败
        case 3:
            msg = "读取文件失败";
            break;
        }
        Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
        // The entry is removed only for a matching request, so a later request for the same view
        // and path starts fresh.
        requestMap.remove(iv.getId()+"_"+path);
    }
}
