/*
 * Builds and shows the app's modal dialogs, each call creating a fresh dialog and showing it at
 * once. Stock dialogs (quality, exit, phone, 4G download, tag and grade pickers) use
 * AlertDialog.Builder choice lists and buttons. Custom dialogs call show() first, then resize the
 * window and replace its content with a layout or custom view. Results go back to the caller by
 * writing into a passed TextView, by calling a passed listener, or, for download quality, by
 * saving a code in preferences. The only shared state is the singleton reference; no dialog state
 * outlives its own dialog.
 */
package com.easemob.education.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.PlanListDetailAdapter;
import com.easemob.education.adapter.SendMoneyAdapter;
import com.easemob.education.adapter.TagAdapter;
import com.easemob.education.bpdownload.iface.DoDownloadListen;
import com.easemob.education.chat.bean.MessageImgBody;
import com.easemob.education.chat.download.ImageHelper;
import com.easemob.education.chat.download.ImageHelperData;
import com.easemob.education.chat.inface.UploadCallBack;
import com.easemob.education.face.RefreshTeacherTagListen;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.ui.activity.CourseSubscibeActivity;
import com.easemob.education.ui.activity.RoomActivity;
import com.easemob.education.ui.activity.SettingActivity;
import com.easemob.education.ui.activity.TeacherInfActivity;
import com.easemob.education.ui.fragment.UserFragment;
import com.easemob.education.view.NoScrollGridView;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;
import com.easemob.education.view.TagLinearLayout;
import com.easemob.education.view.VipLinearLayout;
import com.easemob.education.view.zoom.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @package com.easemob.education.utils
 * @filename AlertDialogManager
 */

public class AlertDialogManager {


    /**
     * The one shared instance, created on first request; the class has no other fields, so every
     * caller gets an identical, stateless helper.
     */
    private static AlertDialogManager instance;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static AlertDialogManager getInstance() {
        if (instance == null) {
            instance = new AlertDialogManager();
        }
        return instance;
    }


    /**
     * 显示清晰度dialog
     *
     * @param context
     */
    public void showdefinitionListDialog(final Context context, int postion, final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // postion is the row shown as already checked when the list opens; rows come from the
        // definitionItem array resource.
        builder.setIcon(null).setTitle("清晰度").setSingleChoiceItems(R.array.definitionItem, postion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the same array the list was built from, so the TextView shows
                // exactly the label of the tapped row.
                textView.setText(context.getResources().getStringArray(R.array.definitionItem)[which]);
                // Maps the row index to a stored quality code, e.g. tapping row 1 saves "LD"; any
                // index above 2 updates the label but leaves the saved code unchanged.
                switch (which) {
                    case 0:
                        TApplication.getInstance().getAppComponent().preferencesHelper().setDownloadQuality("OD");
                        break;
                    case 1:
                        TApplication.getInstance().getAppComponent().preferencesHelper().setDownloadQuality("LD");
                        break;
                    case 2:
                        TApplication.getInstance().getAppComponent().preferencesHelper().setDownloadQuality("FD");
                        break;
                }
                // Single-choice rows do not close the dialog on their own, so it is dismissed here
                // after the choice is applied.
                dialog.dismiss();
            }
        })
                .create();
        // The dialog that appears is the one builder.show() builds; the result of create() above
        // is not kept.
        builder.show();
    }

    /**
     * 显示退出登录dialog
     *
     * @param context
     */
    public void showdeExitLoginWindowDialog(Context context, final SettingActivity.OnExitLoginListen onExitLoginListen) {
        // Plain confirm dialog: "取消" only closes it, "确定" hands control to the listener, which
        // performs the logout; AlertDialog buttons close the dialog after their handler runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(null).setTitle(null).setMessage("是否确定退出?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onExitLoginListen.exitLogin();
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示打电话dialog
     *
     * @param context
     */
    public void showdePhoneWindowDialog(Context context, final UserFragment.OnTelephoneListen OnTelephoneListen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message is the fixed number text; confirming calls the listener, which does the
        // actual calling, so this dialog only asks.
        builder.setIcon(null).setTitle(null).setMessage("400-0000-000").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnTelephoneListen.onTelephone();
                    }
                })
                .create()
                .show();

    }

    /**
     * 显示转移wifi下载dialog
     *
     * @param context
     */
    public void switchWifiWindowDialog(Context context, final DoDownloadListen onDownloadListen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Both buttons report the user's choice to the listener before closing; closing the dialog
        // any other way calls neither goDownload nor noDownload.
        builder.setIcon(null).setTitle(null).setMessage("当前是4G网络，确定继续下载吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onDownloadListen.noDownload();
                dialog.dismiss();
            }
        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDownloadListen.goDownload();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }

    /**
     * 显示选择教学标签
     */
    public void showGradeTagListDialog(final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(textView.getContext());
        // Opens with row 0 checked; tapping any row writes its label to the TextView and closes
        // the dialog.
        builder.setIcon(null).setTitle("选择教学标签").setSingleChoiceItems(R.array.teachTagItem, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Labels are read through the application's resources rather than the dialog's
                // context; both index the same teachTagItem array.
                textView.setText(TApplication.getInstance().getResources().getStringArray(R.array.teachTagItem)[which]);
                dialog.dismiss();
            }
        })
                .create().show();

    }

    /**
     * 显示年级标签
     */
    public void showGradeTagDialog(final Context context, final TextView textView) {
        // Collects checked grade names in click order, each prefixed with "、"; checking rows A
        // then C gives "、A、C".
        final StringBuilder stringBuilder = new StringBuilder("");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Six flags, all false, so every row starts unchecked on each opening; the string builder
        // above starts empty to match.
        builder.setIcon(null).setTitle("选择年级").setMultiChoiceItems(R.array.teachTagItem, new boolean[]{false, false, false, false, false, false}, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    // A newly checked row is appended at the end, so the order of the result
                    // follows click order, not list order.
                    stringBuilder.append("、" + context.getResources().getStringArray(R.array.teachTagItem)[which]);

                } else {
                    // Unchecking removes the first match of "、" plus that name; the index check
                    // skips the delete when no match is found.
                    String grade = "、" + context.getResources().getStringArray(R.array.teachTagItem)[which];
                    int at = stringBuilder.indexOf(grade);
                    if (at >= 0) {
                        stringBuilder.delete(at, at + grade.length());
                    }
                }
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With nothing checked the TextView is set to the empty string; otherwise
                // substring(1) drops the leading separator, turning "、A、C" into "A、C".
                if (stringBuilder.toString().length() == 0) {
                    textView.setText(stringBuilder.toString());

                } else {
                textView.setText(stringBuilder.substring(1, stringBuilder.toString().length()));
                }
            }
        }).setNegativeButton("取消", null).create().show();

    }


    /**
     * 显示课程表教师信息dialog
     */
    public void showTeacherDescriptionDialog(final Context context, final ResponseCourseDetail.TeacherInfoBean teacherInfoBean, final CourseSubscibeActivity.OnAttentionRefreshListen onAttentionRefreshListen) {
        // A null teacher shows no dialog at all; every later line relies on a non-null bean.
        if (teacherInfoBean != null) {
            // The dialog is shown before its window content is set, since getWindow() content
            // replaced here must belong to a live dialog; the styled builder supplies only the
            // frame.
            final AlertDialog dlg = new AlertDialog.Builder(context, R.style.App_AlertDialog).show();
            dlg.setCancelable(false);
            // Tapping outside the dialog closes it, in addition to the close image wired below.
            dlg.setCanceledOnTouchOutside(true);
            Window window = dlg.getWindow();
            window.setContentView(R.layout.dialog_teacher_des_);
            RoundImageView thumbnail = (RoundImageView) window.findViewById(R.id.head);//缩略图
            TextView tname = (TextView) window.findViewById(R.id.tName);//教师name
            tname.setText(teacherInfoBean.getName());
            TextView tdescrption = (TextView) window.findViewById(R.id.tDescription);//教师描述
            tdescrption.setText(teacherInfoBean.getTeacherShort());
            TextView docourseTV = (TextView) window.findViewById(R.id.doCourse);//已授课时
            // A null or empty lesson count is shown as 0 rather than as blank text.
            if (TextUtils.isEmpty(teacherInfoBean.getTiDoitLessions())) {

                docourseTV.setText("已授0课时");
            } else {
                docourseTV.setText("已授" + teacherInfoBean.getTiDoitLessions() + "课时");
            }
            if (teacherInfoBean != null && teacherInfoBean.getTags() != null) {

                if (!TextUtils.isEmpty(teacherInfoBean.getTags())) {

                    // Tags arrive as one comma-separated string; "a,b,c,d" yields four entries, of
                    // which only the first three are shown.
                    String[] tag = teacherInfoBean.getTags().split(",");
                    List<String> listTag = new ArrayList<>();
                    for (int i = 0; i < tag.length; i++) {
                        listTag.add(tag[i]);
                    }
                    List<String> newTag;
                    if (listTag.size() > 3) {
                        // subList returns a view backed by listTag, which is not changed
                        // afterwards, so the adapter sees a stable three-item list.
                        newTag = listTag.subList(0, 3);
                    } else {
                        newTag = listTag;
                    }
                    RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.lv_tag);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    // Horizontal layout puts the up to three tags in one row.
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    TagAdapter adapter = new TagAdapter(recyclerView, newTag, R.layout.item_tag_);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            final ShadeButtom attention = (ShadeButtom) window.findViewById(R.id.attention);//关注teacher
            // A null twdId shows the follow label with background 0; any non-null value shows the
            // unfollow label with background 3.
            if (teacherInfoBean.getTwdId() == null) {
                attention.setText("关注TA");
                attention.changeBacground(0);
            } else {
                attention.setText("取消关注");
                attention.changeBacground(3);
            }
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The button's own label is the only follow state the dialog keeps: each tap
                    // flips label and background by comparing the current text, then notifies the
                    // listener, which receives no argument saying which way it flipped.
                    if (attention.getText().equals("关注TA")) {
                        attention.setText("取消关注");
                        attention.changeBacground(3);
                    } else {
                        attention.setText("关注TA");
                        attention.changeBacground(0);
                    }
                    onAttentionRefreshListen.onAttentionRefresh();
                }
            });
            View close = window.findViewById(R.id.img_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
            // Avatar URL is a fixed prefix plus the bean's head image name; the placeholder shows
            // until Glide finishes loading.
            Glide.with(context)
                    .load("http://images.example/uds/upload/" + teacherInfoBean.getHeadimg())
                    .placeholder(R.drawable.bg_photo_normal_small)
                    .into(thumbnail);
            View teacher = window.findViewById(R.id.person);//跳转教师详情界面
            teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the teacher detail screen for this teacher's id and closes the dialog
                    // so it does not remain behind that screen.
                    TeacherInfActivity.start(context, teacherInfoBean.getId());
                    dlg.dismiss();
                }
            });
        }
    }


    /**
     * 显示选择教学标签dialog
     *
     * @param teachTagTV
     * @param tags
     */
    public void showTeachTagDialog(final Context context, final TextView teachTagTV, List<String> tags) {
        // Tag picker whose final selection text is written into teachTagTV.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.App_AlertDialog).show();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        // Window is sized to the screen width less dip2px(context, 30) and the screen height less
        // dip2px(context, 100).
        window.setLayout(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30), ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 100));
        TagLinearLayout tagLayout = new TagLinearLayout(context, new TagLinearLayout.OnSelectFinishListen() {
            @Override
            public void selectFinish(String tags) {
                // A null TextView is allowed: the selection is then dropped, but the dialog still
                // closes.
                if (teachTagTV != null) {
                    teachTagTV.setText(tags);
                }
                dlg.dismiss();
            }
        });
        // Preselected tags are applied only when given; null leaves the layout's own defaults.
        if (tags != null) {
            tagLayout.setTags(tags);
        }
        tagLayout.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // The custom view replaces the dialog content only after show(), like the other custom
        // dialogs here.
        window.setContentView(tagLayout);
        // The three initialize calls run after the view is attached, in this order, with the same
        // arguments as in showTeachInfoTagDialog.
        tagLayout.initializeTeacherData(tagLayout.getTeachConent(), true, true);
        tagLayout.initializeAssistData(tagLayout.getDesConent(), true, true);
        tagLayout.initializeTeacherData(tagLayout.getTeachConent(), false, false);
    }


    /**
     * 显示选择教学标签dialog
     *
     * @param tags
     */
    public void showTeachInfoTagDialog(final Context context, List<String> tags, final RefreshTeacherTagListen refreshTeacherTagListen) {
        // Same picker as showTeachTagDialog, but the chosen tag text goes to the listener instead
        // of a TextView; a null listener just closes the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.App_AlertDialog).show();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setLayout(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30), ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 100));
        TagLinearLayout tagLayout = new TagLinearLayout(context, new TagLinearLayout.OnSelectFinishListen() {
            @Override
            public void selectFinish(String tags) {
                if (refreshTeacherTagListen != null) {
                    refreshTeacherTagListen.refreshTeacherTag(tags);

                }
                dlg.dismiss();
            }
        });
        if (tags != null) {
            tagLayout.setTags(tags);
        }
        tagLayout.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        window.setContentView(tagLayout);
        tagLayout.initializeTeacherData(tagLayout.getTeachConent(), true, true);
        tagLayout.initializeAssistData(tagLayout.getDesConent(), true, true);
        tagLayout.initializeTeacherData(tagLayout.getTeachConent(), false, false);
    }

    /**
     * 显示老师课程安排dialog
     *
     * @param list
     */
    public void showClassPlanDialog(Context context, List<ResponseCourseDetail.CpListBean> list) {
        // Read-only list of course plan entries; the only control is the close image.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.App_AlertDialog).show();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setLayout(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30), ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 100));
        window.setContentView(R.layout.dialog_class_plan_);
        View close = window.findViewById(R.id.img_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.rx_class_plan);
        // The list is handed straight to the adapter; this dialog does not copy or filter it.
        PlanListDetailAdapter adapter = new PlanListDetailAdapter(context, list, false);
        // A vertical linear layout is the default for LinearLayoutManager, so plan entries stack
        // top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }

    /**
     * 显示客服dialog
     */
    public void showKeFuDialog(Context context) {
        // Shows the static customer-service layout at the same size as the other large dialogs;
        // only the close image is wired.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.App_AlertDialog).show();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setLayout(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30), ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 100));
        window.setContentView(R.layout.dialog_kefu_);
        View close = window.findViewById(R.id.img_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 显示会员dialog
     */
    public void showVipDialog(Context context, int postion) {
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.App_AlertDialog).show();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        // Width is the screen width less dip2px(context, 10) and the height wraps the content,
        // unlike the fixed-height dialogs above.
        window.setLayout(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 10), ViewGroup.LayoutParams.WRAP_CONTENT);
        // postion is passed to the VIP view to choose what it shows; the dialog only supplies the
        // frame and the delete button.
        VipLinearLayout vipLinearLayout = new VipLinearLayout(context, postion);
        window.setContentView(vipLinearLayout);
        vipLinearLayout.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 显示赠送弹框
     *
     * @param context
     * @param onSendMoneyListen
     */
    public void showSendGiftDialog(final Context context, final RoomActivity.OnSendMoneyListen onSendMoneyListen) {
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.App_AlertDialog).show();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setLayout(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 20), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_send_money_);
        // The grid is filled by SendMoneyAdapter, which also holds the current selection.
        NoScrollGridView gridView = (NoScrollGridView) window.findViewById(R.id.gv_money);
        final SendMoneyAdapter moneyAdapter = new SendMoneyAdapter(context);
        gridView.setAdapter(moneyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap only records the selected index in the adapter; nothing is sent until
                // "sure" is pressed.
                moneyAdapter.setSelect(i);
            }
        });

        window.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Sends whatever the adapter reports as selected, even if the user never tapped a grid
        // item, then closes the dialog whether or not a listener was given.
        window.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendMoneyListen != null) {
                 onSendMoneyListen.sendMoney(moneyAdapter.getSelect());
                }
                dlg.dismiss();
            }
        });

    }

    /**
     * 展示图片完整的dialog
     */
    public void showZoomDialog(Context context, ImageHelper helper, UploadCallBack uploadCallBack, MessageImgBody body) {
        // Uses the default dialog theme and can be cancelled; the zoom layout replaces the content
        // after show().
        final AlertDialog dlg = new AlertDialog.Builder(context).show();
        dlg.setCancelable(true);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_zoom_);
        TextView view = (TextView) window.findViewById(R.id.zoom_back);
        PhotoView zoomImg = (PhotoView) window.findViewById(R.id.Scaleimg);
        String imgPath = "";
        // A url that does not contain the external storage path is treated as a file name under
        // PATH_SDCARD plus the user id, e.g. url "a.jpg" with userId "12" gives PATH_SDCARD +
        // "12/a.jpg".
        if (!body.url.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            imgPath = Constants.PATH_SDCARD + body.userId + "/" + body.url;
        } else {
            imgPath = body.url;
        }

        // A local file is loaded straight into the zoomable view, centre-cropped with a
        // placeholder while loading.
        if (new File(imgPath).exists()) {
            Glide.with(TApplication.getInstance())
                    .load(imgPath)
                    .placeholder(R.drawable.bg_photo_normal)
                    .centerCrop()
                    .into(zoomImg);
        } else {
            // With no local file and no helper, nothing loads and the view stays empty.
            if (helper != null) {
                // Requests a download into the view using the same dimension for width and height;
                // Integer.parseInt throws NumberFormatException if the user id is not numeric.
                helper.downIamge(zoomImg, new ImageHelperData(Integer.parseInt(body.getUserId()), R.id.Scaleimg, context.getResources().getDimensionPixelSize(R.dimen.recorder_im_p_w), context.getResources().getDimensionPixelSize(R.dimen.recorder_im_p_w), imgPath, uploadCallBack, 34));
                Toast.makeText(context, "下载原图中。。。", Toast.LENGTH_SHORT).show();
            }
        }

        // The back text is the dialog's own close control; tapping outside or pressing back also
        // closes it because the dialog is cancelable.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }
}
