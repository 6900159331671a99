/*
 * Lets a tutor fill in or edit a profile: nickname, gender, text introduction, avatar and cover
 * image, country, tags and a recorded voice introduction. On creation it asks the user-profile
 * presenter for the tutor's data, and updateView copies that data into the form and seeds the
 * CompleteInfoPresenter's tag lists. Clicks launch other activities (camera, gallery, crop, tag
 * selection, voice recording), and onActivityResult routes each result by request code to the
 * presenter for upload or storage. The confirm button validates the form before calling
 * completeInfo. Voice playback runs through TutorIntroService and broadcasts, and a registered
 * receiver resets the play state when playback completes.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.BitmapUtils;
import com.zenvafen.tictalktutor.common.CountryCodeList;
import com.zenvafen.tictalktutor.common.LogUtils;
import com.zenvafen.tictalktutor.databinding.ActivityEditInfoBinding;
import com.zenvafen.tictalktutor.model.Tag;
import com.zenvafen.tictalktutor.model.TagCombinedList;
import com.zenvafen.tictalktutor.model.TagManager;
import com.zenvafen.tictalktutor.model.Tutor;
import com.zenvafen.tictalktutor.presenter.CompleteInfoPresenter;
import com.zenvafen.tictalktutor.presenter.CompleteInfoPresenterImpl;
import com.zenvafen.tictalktutor.presenter.RequestPermissionsPresemterImpl;
import com.zenvafen.tictalktutor.presenter.RequestPermissionsPresenter;
import com.zenvafen.tictalktutor.presenter.UserProfilePrensenter;
import com.zenvafen.tictalktutor.presenter.UserProfilePresenterImpl;
import com.zenvafen.tictalktutor.view.service.TutorIntroService;
import com.zenvafen.tictalktutor.view.view.CompleteInfoView;
import com.zenvafen.tictalktutor.view.view.UserProfileView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements both view interfaces, and both presenters are built with this, so their callbacks
 * (updateView, updateFlagView, setTextIntroduction and the others) land on this activity.
 */
public class CompleteInformationActivity extends SecondActivity implements CompleteInfoView, UserProfileView {

    private static final String TAG = CompleteInformationActivity.class.getSimpleName();

    public static final int RESULT_CODE = 99;

    ActivityEditInfoBinding mBinding;

    /**
     * Read from the launching intent, with 0 when the extra is absent, and passed unchanged to
     * completeInfo on confirm.
     */
    int tutorId;

    /**
     * Defaults to true when the extra is missing; false removes the toolbar navigation icon and
     * blocks the back key until the profile is submitted.
     */
    private boolean isCompletedInfo;

    CompleteInfoPresenter mPresenter;

    /* 照相相关 */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    /**
     * Request codes that onActivityResult switches on; camera and gallery results are both passed
     * on to crop, whose own result returns as PHOTO_REQUEST_CUT.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;

    /*标签选择请求码*/
    private static final int REQUEST_TAG_CODE = 495;
    /*语音自我介绍请求码*/
    private static final int REQUEST_VOICE_INTRO_CODE = 404;

    /**
     * Stored in uploadType and passed to getPolicy; it also decides whether a cropped image goes
     * to the avatar button or the header background.
     */
    public static final int UPLOAD_AVATAR = 4;
    public static final int UPLOAD_COVER = 5;

    /**
     * Created lazily by createTmpFile and reused for every capture and crop conversion; onDestroy
     * deletes it if it exists.
     */
    private File tempFile;

    private static final String PHOTO_FILE_NAME = "temp_photo";
    /**
     * The crop activity writes its output here, and the PHOTO_REQUEST_CUT branch decodes the
     * cropped image from the same Uri.
     */
    Uri imageUri = Uri.parse("file:///sdcard/temp.png");
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.png";//temp file
    private static final String TXT_FILE_PATH = "file:///sdcard/temp.txt";//temp file

    /**
     * Set after the chooser dialog is shown, which is fine because the dialog does not block; the
     * value is only read later, when the crop result arrives.
     */
    int uploadType;

    /**
     * Gate for the confirm button: set when the profile already has an avatar or when a cropped
     * avatar has been converted and sent for upload.
     */
    boolean isAvatarNotNull = false;

    /**
     * Tracks the play/pause button state; the button icon is switched in step with it.
     */
    boolean isIntroPlaying = false;

    /**
     * True until the service has been started once; after that, play sends a broadcast instead of
     * starting the service again. The receiver sets it back to true when playback completes.
     */
    boolean isIntroFirstPlay = true;

    RequestPermissionsPresenter permissionsPresenter;

    /**
     * Registered in onCreated and unregistered in onDestroy, so both calls happen exactly once per
     * activity instance.
     */
    private TutorIntroPlayStatuReceiver receiver;

    @Override
    protected void onCreated() {
        tutorId = getIntent().getIntExtra("tutorId", 0);
        isCompletedInfo = getIntent().getBooleanExtra("isCompletedInfo", true);
        mPresenter = new CompleteInfoPresenterImpl(this);
        permissionsPresenter = new RequestPermissionsPresemterImpl(this);//app权限请求和跳转
        mUserProfilePresenter = new UserProfilePresenterImpl(this);
        // Starts the profile fetch; updateView is the method here that fills the form from a
        // Tutor.
        mUserProfilePresenter.getUserProfile();//获取导师个人信息
        // Each permission is checked and requested separately; if one is refused, the listener
        // disables the buttons that depend on it.
        checkPermissionGranted(Manifest.permission.CAMERA);
        checkPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only INTRO_AUDIO_COMPLETE changes state in the receiver; INTRO_AUDIO_PREPARE is received
        // but has no effect.
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTRO_AUDIO_COMPLETE");
        filter.addAction("INTRO_AUDIO_PREPARE");
        receiver = new TutorIntroPlayStatuReceiver();
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With no navigation icon and the back key blocked in onKeyDown, the user cannot leave an
        // incomplete profile through the toolbar or the back key.
        if(!isCompletedInfo) {
            mActionBarToolbar.setNavigationIcon(null);
        }
        setClicks();
    }

    @Override
    public void setContentDataView(int layoutResID) {
        // Ignores layoutResID and inflates through data binding so that mBinding holds every view;
        // the layout is the same one getLayoutId returns.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_edit_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.getRoot(),message,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the presenter whenever the activity stops.
        mPresenter.detachView();
    }

    private void setClicks(){
        //进入语音自我介绍页面
        mBinding.audioCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),VoiceIntroductionActivity.class);
                //提前重置播放器
                Intent aIntent = new Intent();
                aIntent.setAction("INTRO_AUDIO_RESET");
                sendBroadcast(aIntent);
                startActivityForResult(intent, REQUEST_VOICE_INTRO_CODE);
            }
        });

        // Accent and first language allow a single choice, and other language and adept allow
        // several; the flag is forwarded to SelectTagActivity.
        tagLayoutClick(mBinding.tagAccentLayout,TagManager.LABLE_ID_ACCENT,true);
        tagLayoutClick(mBinding.tagFirstLanguageLayout,TagManager.LABLE_ID_FIRST_LANGUAGE,true);
        tagLayoutClick(mBinding.tagOtherLanguageLayout,TagManager.LABLE_ID_OTHER_LANGUAGE,false);
        tagLayoutClick(mBinding.tagAdeptLayout,TagManager.LABLE_ID_ADEPT,false);
        //修改头像
        mBinding.uploadAvatarBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeAvatar only shows the chooser, so setting uploadType right after it still
                // takes effect before any image result comes back.
                changeAvatar();
                uploadType = UPLOAD_AVATAR;
            }
        });
        mBinding.uploadBackgroundBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeAvatar();
                uploadType = UPLOAD_COVER;
            }
        });

        mBinding.countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryCodeDialog();
            }
        });
        // The checks run in a fixed order and only the first failure is reported: text length,
        // then avatar, then country (0 means none chosen), then at least one tag in every tag
        // group.
        mBinding.confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickname = mBinding.nicknameEt.getText().toString();
                int gender = getGender();
                String textIntro = mBinding.textIntroduce.getText().toString();

                // For example, an introduction of exactly 10 characters fails because the length
                // must be above 10; the error is shown on the input layout, not in a snackbar.
                if(!isTextIntroductionValid(textIntro)) {
                    mBinding.textIntroduceLayout.setError(getString(R.string.invalid_text_introduction));
                } else if(!isAvatarNotNull){
                    showSnackbarMessage(getString(R.string.pls_set_avatar));
                } else if(countryId == 0) {
                    showSnackbarMessage(getString(R.string.pls_select_country));
                } else if(!mPresenter.isAllTagSortSelected()) {
                    showSnackbarMessage(getString(R.string.pls_select_all_sort_tag_at_least_one));
                }
                else{
                    mPresenter.completeInfo(tutorId, nickname, gender, textIntro, countryId);
                }
            }
        });

        mBinding.audioPlayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放导师语音自我介绍
                if(!isIntroPlaying) {
                    // Playback needs a non-empty introduction URL in the presenter, which is set
                    // from the profile in updateView; otherwise a snackbar explains that there is
                    // no voice introduction.
                    if(mPresenter != null && !mPresenter.getAudioIntroductionUrl().isEmpty()) {
                        if(isIntroFirstPlay){
                            Intent intent = new Intent(getApplicationContext(), TutorIntroService.class);
                            intent.setAction("INTRO_AUDIO_PLAY");
                            intent.putExtra("intro_url",mPresenter.getAudioIntroductionUrl());
                            // Passing the Editable stores it as a CharSequence extra, together
                            // with the URL the service plays.
                            intent.putExtra("intro_tutor_name",mBinding.nicknameEt.getText());
                            startService(intent);
                            isIntroFirstPlay = false;
                        }else{
                            Intent intent = new Intent("INTRO_AUDIO_PLAY");
                            sendBroadcast(intent);
                        }
                        isIntroPlaying = true;
                        mBinding.audioPlayBt.setImageResource(R.drawable.ic_pause);
                    }else{
                        showSnackbarMessage(getString(R.string.no_tutor_intro_voice));
                    }
                }else{
                    // Pause is sent by broadcast only; isIntroFirstPlay stays false, so the next
                    // press resumes by broadcast instead of restarting the service.
                    Intent intent = new Intent();
                    intent.setAction("INTRO_AUDIO_PAUSE");
                    sendBroadcast(intent);
                    isIntroPlaying = false;
                    mBinding.audioPlayBt.setImageResource(R.drawable.ic_play);
                }
            }
        });
    }
    /**
     * 请求权限
     */
    private void checkPermissionGranted(String PermissionName) {

        // If the permission is already granted, nothing happens and no listener is registered.
        if(!permissionsPresenter.isPermissionGranted(PermissionName)) {
            //权限未授予时，请求单个权限
            permissionsPresenter.requestSinglePermission(PermissionName,
                    new RequestPermissionsPresemterImpl.OnPermissionRejectedListener() {
                        @Override
                        public void onRejected(String permission) {
                            // A refused camera permission disables both image buttons; a refused
                            // storage permission disables both the recording entry and playback.
                            if (permission.equals(Manifest.permission.CAMERA)) {
                                mBinding.uploadAvatarBt.setClickable(false);
                                mBinding.uploadBackgroundBt.setClickable(false);
                            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                mBinding.audioCallLayout.setClickable(false);
                                mBinding.audioPlayBt.setClickable(false);
                            }
                            //进一步提示跳到设置Activty设置应用权限，提供跳转按钮
                            Snackbar.make(mBinding.getRoot(), permissionsPresenter.getRejectMsg(permission), Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.settings, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            permissionsPresenter.goSetting();
                                        }
                                    }).show();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {

        // A picked gallery image goes straight to crop; a cancelled pick or missing data is
        // ignored.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (imageReturnIntent != null && resultCode == RESULT_OK) {
                crop(imageReturnIntent.getData());
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // camera() has usually already created tempFile, in which case createTmpFile does
            // nothing and crop reads the captured photo from that same file.
            if (resultCode == RESULT_OK) {
                if (hasSdcard()) {
                    createTmpFile();
                    crop(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (resultCode == RESULT_OK) {
                try {
                    // The cropped image is decoded from imageUri, shown, and then re-encoded into
                    // tempFile. tempFile is the file handed to getPolicy for upload. An image that
                    // cannot be decoded or written is not uploaded and leaves isAvatarNotNull
                    // unchanged.
                    createTmpFile();
                    if(imageUri != null) {
                        Bitmap resizeBmp = decodeUriAsBitmap(imageUri);//decode bitmap
                        // A cover image becomes the header bar background, wrapped in a
                        // BitmapDrawable with the app's resources so density is applied.
                        if(uploadType == UPLOAD_AVATAR) {
                            mBinding.uploadAvatarBt.setImageBitmap(resizeBmp);
                        } else {
                            Drawable drawable = new BitmapDrawable(getResources(),resizeBmp);
                            mBinding.headerBar.setBackground(drawable);
                        }
                        if (BitmapUtils.convertBitmap2File(resizeBmp,tempFile)) {
                            mPresenter.getPolicy(tempFile,CompleteInfoPresenterImpl.UPLAOD_FILE_TYPE_IMAGE,uploadType);
                            // The confirm button will not submit until this flag is true. It is set
                            // either by a cropped avatar upload here or by an existing avatar in
                            // updateView; a cover leaves it as it is.
                            isAvatarNotNull |= uploadType == UPLOAD_AVATAR;
                        } else {
                            showSnackbarMessage(getString(R.string.analays_image_failed));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.analays_image_failed));
                }
            }
        } else if(requestCode == REQUEST_TAG_CODE) {
            // Results without OK status or data are ignored; the returned ids are always stored in
            // the presenter under their lableId.
            if(resultCode == RESULT_OK && imageReturnIntent != null) {
                int[] tagIds = imageReturnIntent.getIntArrayExtra("selectIds");
                int lableId = imageReturnIntent.getIntExtra("lableId",0);
                mPresenter.addTagsToList(lableId,tagIds);
                TagManager tagManager = new TagManager();
                // Only the two single-selection groups show a chip, taken from tagIds[0], so they
                // rely on at least one id being returned; the other groups update the presenter
                // only.
                switch (lableId) {
                    case TagManager.LABLE_ID_ACCENT:
                        mBinding.accentTag.setVisibility(View.VISIBLE);
                        int textResId = tagManager.getTagTextResId(lableId, tagIds[0]);
                        mBinding.accentTag.setText(textResId);
                        break;
                    case TagManager.LABLE_ID_FIRST_LANGUAGE:
                        mBinding.firstLanguageTag.setVisibility(View.VISIBLE);
                        mBinding.firstLanguageTag.setText(tagManager.getTagTextResId(lableId,tagIds[0]));
                        break;
                }
            }
        } else if(requestCode == REQUEST_VOICE_INTRO_CODE && resultCode == RESULT_OK && imageReturnIntent != null) {
            String filePath = imageReturnIntent.getStringExtra("filePath");
            String fileName = imageReturnIntent.getStringExtra("fileName");
            File introFile = new File(filePath,fileName);
            mPresenter.getPolicy(introFile,CompleteInfoPresenterImpl.UPLAOD_FILE_TYPE_AUDIO,0);
            mPresenter.setAudioFile(introFile);
        }

        // The base class is called after every branch, including for request codes handled above.
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the temporary image file so it does not outlive the activity; the receiver is
        // unregistered here because it was registered in onCreated.
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        unregisterReceiver(receiver);
    }

    public void changeAvatar() {

        //修改头像
        final View dialogDoView = LayoutInflater.from(this).inflate(R.layout.dialog_change_avatar, null, false);
        // Each option in the chooser launches its capture path and then dismisses the dialog, so
        // at most one image request starts per dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.upload_image))
                .setView(dialogDoView)
                .show();

        LinearLayout cameraLayout = (LinearLayout) dialogDoView.findViewById(R.id.layout_change_avatar_camera);
        LinearLayout uploadLayout = (LinearLayout) dialogDoView.findViewById(R.id.layout_change_avatar_upload);

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
                dialog.dismiss();
            }
        });
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
                dialog.dismiss();
            }
        });
    }

    public void gallery() {
        // ACTION_PICK with an image type lets the user pick an existing picture; its Uri comes
        // back in the result data.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
    }

    public void camera() {
        // With storage mounted, the photo is written to tempFile; without it, no output Uri is
        // given and the result branch shows a storage toast instead of cropping.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (hasSdcard()) {
            createTmpFile();
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }

        startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAMERA);
    }


    /*
        裁切照片
    */
    private void crop(Uri uri) {
        // Requests a square 640 by 640 PNG crop written to imageUri; return-data false means the
        // image is read from that Uri, not from the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");//uri是图片资源
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        intent.putExtra("outputFormat", "PNG");//输出图片的格式
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Builds one Tag for each id, pairing it with its text resource from TagManager for the given
     * label; an empty array gives an empty list.
     */
    private List<Tag> changeTagIdToTag(int[] tagIds,int lableId) {
        List<Tag> tags = new ArrayList<>();
        TagManager tagManager = new TagManager();
        for(int i = 0; i < tagIds.length; i++) {
            Tag tag = new Tag(tagIds[i],tagManager.getTagTextResId(lableId,tagIds[i]));
            tags.add(tag);
        }
        return tags;
    }

    private boolean hasSdcard() {
        // True only for MEDIA_MOUNTED, so read-only or removed storage counts as missing.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    // 屏蔽back键，若资料未完善则不允许退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back while the profile is incomplete, it returns without calling the superclass, so
        // the default back action never runs; every other key goes to the superclass.
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCompletedInfo) {
            showSnackbarMessage(getString(R.string.please_complete_info));
            return consume;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 解析选择图片的Uri
     * @param imageUri
     * @return 图片的Bitmap
     */
    private Bitmap decodeUriAsBitmap(Uri imageUri){
        // Opens the Uri through the content resolver; returns null on IOException, and
        // BitmapFactory also returns null for data it cannot decode.
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * create temp photo file
     */
    private void createTmpFile(){
        // Only the File object is made, and only once; an old file at that path is deleted the
        // first time so stale data is not reused, and writers create the file again.
        if(tempFile == null) {
            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
            if(tempFile.exists()){
                tempFile.delete();//repetition
                LogUtils.LOGI(TAG,"temp file exit!");
            }
        }
    }
    /**
     * Allows 4 to 30 characters made only of ASCII letters, spaces and dots; for example, "Ann"
     * fails for length and "Ann B." passes.
     */
    private boolean isNameValid(String name) {
        String nameRegex = "^[ a-zA-Z.]{4,30}$";
        Pattern NAME_PATTERN = Pattern.compile(nameRegex);
        return NAME_PATTERN.matcher(name).matches();
    }

    final boolean isTextIntroductionValid(String textIntro) {
        int length = textIntro.length();
        // Valid lengths are 11 to 499 inclusive; an empty introduction fails.
        return length < 500 && length > 10;
    }

    final int getGender() {
        final int id = mBinding.genderRadioGroup.getCheckedRadioButtonId();
        final int maleId = mBinding.maleBt.getId();
        // Returns 1 only when the male button is checked; female or no selection gives 2, which
        // matches updateView treating any gender other than 1 as female.
        return maleId == id ? 1 : 2;
    }

    /**
     * 0 means no country chosen and blocks confirm; it is set from the profile or from the country
     * dialog.
     */
    int countryId;

    /**
     * Lists every country from CountryCodeList with its name and dial code; picking one stores its
     * id, asks the presenter for the flag and closes the dialog.
     */
    final void showCountryCodeDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final AlertDialog dialog = dialogBuilder.create();
        final View dialogView = View.inflate(getContext(), R.layout.item_select_country_code, null);
        ListView countryListView = (ListView) dialogView.findViewById(R.id.select_country_code_list);
        CountryCodeList countryCodeList = new CountryCodeList();
        List<HashMap<String, Object>> content = countryCodeList.getCountryCodeData();

        final SimpleAdapter simpleAdapter = new SimpleAdapter(
                getContext(),
                content,
                R.layout.item_country_code_list,
                new String[]{"name", "dial_code"},
                new int[]{R.id.country_name_tv, R.id.country_code_tv}
        );
        countryListView.setAdapter(simpleAdapter);

        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // SimpleAdapter's filter replaces the data it serves, so position i is read from
                // the filtered rows, not the full list.
                countryId = Integer.parseInt(((HashMap) simpleAdapter.getItem(i)).get("id").toString());
                mPresenter.setCountryFlag(countryId);
                dialog.dismiss();
            }
        });

        EditText countryCodeSearch = (EditText) dialogView.findViewById(R.id.select_country_code_et);
        countryCodeSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence searchTxt, int i, int i1, int i2) {
                CharSequence contraint;
                // Digits-only input gets a leading plus, so typing 44 filters with +44; letters,
                // mixed text and the empty string go to the filter unchanged.
                if (Pattern.matches("\\d+", searchTxt)) {
                    contraint = "+" + searchTxt;
                } else {
                    contraint = searchTxt;
                }
                simpleAdapter.getFilter().filter(contraint);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Focuses the search field so the user can type as soon as the dialog opens.
        countryCodeSearch.requestFocus();


        // The dialog was created from the builder before its view existed, so the view is attached
        // to the dialog itself before show.
        dialog.setView(dialogView);
        dialog.show();
    }

    private TagCombinedList tags;

    @Override
    public void updateView(Tutor tutor) {
        if(tutor != null){
            mBinding.nicknameEt.setText(tutor.getName());

            if(tutor.getGender() == 1) {
                mBinding.maleBt.setChecked(true);
            } else {
                mBinding.femaleBt.setChecked(true);
            }
            // An empty avatar string leaves isAvatarNotNull unchanged, so a new avatar must be
            // uploaded before confirm will submit.
            if(!tutor.getAvatar().isEmpty()) {
                Picasso.with(getContext()).load(tutor.getAvatar()).into(mBinding.uploadAvatarBt);
                isAvatarNotNull = true;
            }
            mPresenter.setAudioIntroUrl(tutor.getAudioIntroduction());
            // Setting countryId here lets confirm pass without opening the country dialog when the
            // profile already has a non-zero country.
            updataCountryIdValue(tutor.getCountryId());
            setTextIntroduction(tutor.getTextIntroduction());

            tags = tutor.getTags();
            updateTag();
        }
    }

    /**
     * Sends the label id, the ids currently held for it and the selection mode; the chosen ids
     * come back through REQUEST_TAG_CODE.
     */
    private void tagLayoutClick(View view, final int lableId,final boolean isSingleSelection) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),SelectTagActivity.class);
                intent.putExtra("lableId",lableId);
                intent.putExtra("selectedIdList",mPresenter.getTagIdsByLableId(lableId));
                intent.putExtra("isSingleSelection",isSingleSelection);
                startActivityForResult(intent,REQUEST_TAG_CODE);
            }
        });
    }

    @Override
    public void setTextIntroduction(String introduction) {
        mBinding.textIntroduce.setText(introduction);
    }

    @Override
    public void updateFlagView(String countryFlagUrl) {
        Picasso.with(getApplicationContext()).load(countryFlagUrl).into(mBinding.countryFlag);
    }

    /**
     * Stores the id used by the confirm check, then builds the flag image URL by putting the id
     * into the path with %s.
     */
    @Override
    public void updataCountryIdValue(int countryId) {
        this.countryId = countryId;
        String flagUrl = String.format("http://static1.tutorapp.example/img/flags/%s.png",countryId);
        updateFlagView(flagUrl);
    }

    private UserProfilePrensenter mUserProfilePresenter;

    /**
     * Does nothing until updateView has set tags. Only first language and accent drive visible
     * chips; adept and other languages are stored in the presenter only.
     */
    public void updateTag() {
        if(tags != null) {
            TagManager tagManager = new TagManager();

            TagCombinedList.TagLable firstLanguageLable = tags.getFirstLanguageLable();
            List<Tag> firstLanguageTags = null;
            if(firstLanguageLable != null) {
                firstLanguageTags = firstLanguageLable.getChildren();
                // An empty child list leaves the chip as it was; a missing label hides it with
                // INVISIBLE, which keeps its space in the layout.
                if(firstLanguageTags.size() > 0) {
                    mBinding.firstLanguageTag.setVisibility(View.VISIBLE);
                    mBinding.firstLanguageTag.setText(tagManager.getTagTextResId(TagManager.LABLE_ID_FIRST_LANGUAGE,
                            firstLanguageTags.get(0).getId()));
                    mPresenter.addTagsToList(TagManager.LABLE_ID_FIRST_LANGUAGE,
                            mPresenter.getTagIdByTagLable(firstLanguageLable));
                }
            }else{
                mBinding.firstLanguageTag.setVisibility(View.INVISIBLE);
            }

            TagCombinedList.TagLable accentLable = tags.getAccentLable();
            List<Tag> accentTags = null;
            if(accentLable != null) {
                accentTags= accentLable.getChildren();
                if(accentTags.size() > 0) {
                    mBinding.accentTag.setVisibility(View.VISIBLE);
                    mBinding.accentTag.setText(tagManager.getTagTextResId(TagManager.LABLE_ID_ACCENT,
                            accentTags.get(0).getId()));
                    mPresenter.addTagsToList(TagManager.LABLE_ID_ACCENT,
                            mPresenter.getTagIdByTagLable(accentLable));
                }
            }else{
                mBinding.accentTag.setVisibility(View.INVISIBLE);
            }

            // These calls run whether or not the label was present, passing the children list read
            // above, or null when the label was absent.
            mPresenter.addTagsToList(TagManager.LABLE_ID_FIRST_LANGUAGE,
                    mPresenter.getTagIdList(firstLanguageTags));
            mPresenter.addTagsToList(TagManager.LABLE_ID_ACCENT,
                    mPresenter.getTagIdList(accentTags));

            if(tags.getAdeptLable() != null) {
                mPresenter.addTagsToList(TagManager.LABLE_ID_ADEPT,
                        mPresenter.getTagIdList(tags.getAdeptLable().getChildren()));
            }
            if(tags.getOtherLanguageLable() != null) {
                mPresenter.addTagsToList(TagManager.LABLE_ID_OTHER_LANGUAGE,
                        mPresenter.getTagIdList(tags.getOtherLanguageLable().getChildren()));
            }
        }
    }

    /**
     * 导师语音自我介绍播放状态广播接收
     */
    class TutorIntroPlayStatuReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("INTRO_AUDIO_COMPLETE")) {
                mBinding.audioPlayBt.setImageResource(R.drawable.ic_play);
                isIntroPlaying = false;
                isIntroFirstPlay = true;
            }else if(intent.getAction().equals("INTRO_AUDIO_PREPARE")){
            }
        }
    }
}
