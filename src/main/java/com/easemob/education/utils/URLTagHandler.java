/*
 * An Html.TagHandler whose constructor ignores its Context and whose tag callback is empty, so all
 * three fields stay null.
 */
package com.easemob.education.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.xml.sax.XMLReader;

public class URLTagHandler implements Html.TagHandler {
    private PopupWindow popupWindow;
    private Context mContext;
    private ImageView tecent_chat_image;

    public URLTagHandler(Context context) {
    }

    /**
     * Html.fromHtml calls this for each tag it does not recognize; it leaves output unchanged.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }


}
