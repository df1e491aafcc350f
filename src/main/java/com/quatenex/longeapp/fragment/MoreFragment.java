/*
 * Builds the More screen, whose six rows open news, about, help and contact screens, a friends
 * screen or the login screen, and a share dialog. The friends row checks the saved login state
 * first. The share row makes sure a share image exists on external storage, copying it from the
 * app assets if it is absent. It then opens a ShareSDK one-key share dialog that points at that
 * same file path.
 */
package com.quatenex.longeapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.LoginActivity;
import com.quatenex.longeapp.activity.account.MyFriend;
import com.quatenex.longeapp.activity.more.AboutActivity;
import com.quatenex.longeapp.activity.more.ContactActivity;
import com.quatenex.longeapp.activity.more.HelpActivity;
import com.quatenex.longeapp.activity.more.NewsActivity;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.utils.SPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MoreFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = MoreFragment.class.getSimpleName();
    /**
     * The host activity is kept as the context for intents and for sharing.
     */
    private Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_more,container,false);

        init(view);


        return view;
    }

    /**
     * Every row uses this fragment as its click listener, and onClick routes by view id.
     */
    public void init(View view){
        LinearLayout news_buttonLayout=(LinearLayout)view.findViewById(R.id.news_layout);
        LinearLayout about_buttonLayout=(LinearLayout)view.findViewById(R.id.about_layout);
        LinearLayout help_buttonLayout=(LinearLayout)view.findViewById(R.id.help_layout);
        LinearLayout money_buttonLayout=(LinearLayout)view.findViewById(R.id.money_layout);
        LinearLayout share_buttonLayout=(LinearLayout)view.findViewById(R.id.share_layout);
        LinearLayout phone_buttonLayout=(LinearLayout)view.findViewById(R.id.phone_layout);

        news_buttonLayout.setOnClickListener(this);
        about_buttonLayout.setOnClickListener(this);
        help_buttonLayout.setOnClickListener(this);
        money_buttonLayout.setOnClickListener(this);
        share_buttonLayout.setOnClickListener(this);
        phone_buttonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_layout:
                Intent it_news=new Intent(context,NewsActivity.class);
                startActivity(it_news);
                break;
            case R.id.about_layout:
                Intent it_about=new Intent(context,AboutActivity.class);
                startActivity(it_about);
                break;
            case R.id.help_layout:
                Intent it_help=new Intent(context,HelpActivity.class);
                startActivity(it_help);
                break;
            case R.id.money_layout:
                // A logged-in user goes straight to MyFriend; otherwise LoginActivity opens with
                // jump type 2 in the intent.
                if(SPUtil.getInstance(getActivity()).isLogin()){
                    Intent it_money=new Intent(context,MyFriend.class);
                    startActivity(it_money);
                }else{
                    Intent it_login=new Intent(context,LoginActivity.class);
                    it_login.putExtra(GlobalVar.INTENT_JUMP_ACTIVITY_TYPE, 2);
                    startActivity(it_login);
                }


                break;
            case R.id.share_layout:

                // initShareImg runs first, on the click itself, so the image file is in place
                // before showShare hands its path to the dialog.
                initShareImg();
                showShare();
                break;
            case R.id.phone_layout:
                Intent it_phone=new Intent(context,ContactActivity.class);
                startActivity(it_phone);
                break;

        }

    }
    protected void initShareImg() {

        // The folder is ShareImg under the external storage root; showShare builds the same path
        // by hand, so the two must change together.
        String dirPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/ShareImg";
        String imgName = "shareimage.png" ;

        // An existing file is reused and never rewritten, so a changed asset does not replace a
        // copy already saved.
        if(!isFileExist(dirPath, imgName)){
            Bitmap img = getImageFromAssetsFile("shareimage.png");
            savePhotoToSDCard(dirPath, imgName, img);
        }else{
            Log.i(TAG,"分享图片已经存在");
        }
    }
    /**
     *
     * @param file  存放图片的文件夹
     * @param imgName        目标文件
     * @return 目标文件是否存在
     */
    protected boolean isFileExist(String file,String imgName){
        // A null folder gives false, and any existing entry with that name counts as present.
        if(file!=null){
            File targetFile = new File(file,imgName);
            if(targetFile.exists()){
                return true;
            }
        }

        return false;
    }
    /**
     * Returns null when the asset cannot be opened, and the exception is only printed.
     */
    protected Bitmap getImageFromAssetsFile(String fileName)
    {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;

    }
    /**
     * @param file  存放图片的文件夹
     * @param fileName      图片的文件名称
     * @param mBitmap       图片的Bitmap对象
     */
    protected void savePhotoToSDCard(String file,String fileName,Bitmap mBitmap) {
        // Nothing is written unless external storage is mounted; otherwise the method returns
        // without a sign.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File path = new File(file);
            // Missing parent folders are created before the file is opened.
            if (!path.exists()) {
                path.mkdirs();
            }

            File photoFile = new File(file, fileName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                // The file is created when the stream opens, even before the null check on the
                // bitmap; the stream is flushed only when PNG compression at quality 100 succeeds.
                if (mBitmap != null && mBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        fileOutputStream)) {
                    fileOutputStream.flush();
                }
            } catch (FileNotFoundException e) {
                // On a write error the partial file is deleted, so the next share tries to copy it
                // again.
                photoFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    // The bitmap is recycled here, so callers must not use it after this call.
                    if (mBitmap != null) {
                        mBitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void showShare() {
        // ShareSDK is initialised on each share before the dialog is built.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle("云盈宝下载地址");
        // 标题的网络链接
        oks.setTitleUrl("http://www.lender.example");
        // 分享文本
        oks.setText("云盈宝是一个金融类理财App;http://www.lender.example @云盈宝");
        // This must match the folder and file name that initShareImg writes.
        String shareImgpath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() +"/ShareImg/shareimage.png";
        // 图片的本地路径，由initShareImg保存到SDcard
        oks.setImagePath(shareImgpath);
        oks.setUrl("http://www.lender.example");
        // 对这条分享的评论
        oks.setComment("云盈宝是一个金融类理财App");
        // 分享此内容的网站名称

        oks.setSite(getString(R.string.app_name));
        // 分享此内容的网站地址
        oks.setSiteUrl("http://www.lender.example");
// 是否直接分享（true则直接分享）
        oks.setSilent(false);

// 启动分享GUI
        oks.show(context);
    }
}
