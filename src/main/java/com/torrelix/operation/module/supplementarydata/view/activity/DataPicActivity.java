/*
 * Lets the user attach up to nine photos to a supplementary-data record, taken with the camera or
 * chosen in a photo picker, and then submit them. initData reads stationId and dataId from the
 * launching intent. loadData asks the presenter for the record's details, the station map and the
 * record state, and the SupplementaryDataView methods display those results. selectedPics is the
 * one list shared with the grid adapter, and each add or delete is followed by trimPicList or
 * updateAddButton and then notifyDataSetChanged. Submitting first uploads the files, and the
 * record is sent only when the upload_info event delivers the stored URLs.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.NoScrollGridView;
import com.torrelix.operation.common.basemvp.view.activity.BaseMvpActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.entities.IDDataInfo;
import com.torrelix.operation.common.entities.UploadInfo;
import com.torrelix.operation.common.util.CameraDialog;
import com.torrelix.operation.common.util.ListUtils;
import com.torrelix.operation.common.util.QuitDialog;
import com.torrelix.operation.common.util.QuitDialog2;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.common.util.ToastUtils;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.supplementarydata.adapter.DataPicAdapter;
import com.torrelix.operation.module.supplementarydata.presenter.SupplyDataPresenter;
import com.torrelix.operation.module.supplementarydata.upload.api.PictureUploader;
import com.torrelix.operation.module.supplementarydata.view.contract.SupplementaryDataView;
import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.OnMapDoubleTapListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//补录数据上传照片页面
@Route(path = "/operation/dataPic")
public class DataPicActivity extends BaseMvpActivity<SupplyDataPresenter> implements DataPicAdapter.DeleteListener, DataPicAdapter.ItemClickListener, SupplementaryDataView {

    /**
     * Single-entry array that is passed whole to requestPermissions; onTakePhoto checks only its
     * first entry.
     */
    String permissions[] = {Manifest.permission.CAMERA};
    /**
     * Upper bound for the picker limit; openPhotoPicker resets it to 9 whenever the list is empty,
     * while trimPicList and updateAddButton use the literal 9 instead of this field.
     */
    private int maxPicCount = 9;//默认为9张
    /**
     * Meaningful only right after openPhotoPicker or onDelete recompute it; trimPicList sets it
     * back to zero after every add.
     */
    private int remainingPicCount = 0;//剩余可选图片数量
    /**
     * Shared by the camera launch and the camera permission request. Their answers come back
     * through different callbacks, onActivityResult and onRequestPermissionsResult, so reusing the
     * code does not clash. The photo picker uses 233 instead.
     */
    private final static int REQUEST_CODE = 1;
    /**
     * The same list instance that the adapter renders, so it is changed in place and never
     * reassigned; otherwise the grid would stop showing the changes.
     */
    private List<File> selectedPics;
    @BindView(R.id.fl_mapLayout)
    FrameLayout fl_mapLayout;
    @BindView(R.id.tv_data_name)
    TextView dataNameTv;
    @BindView(R.id.tv_data_yes_station_name)
    TextView dataYesStationNameTv;
    @BindView(R.id.tv_data_yes_content)
    TextView dataYesContentTv;
    @BindView(R.id.tv_add_pic)
    TextView addPicTv;
    @BindView(R.id.gv_grade_item)
    NoScrollGridView picGridView;
    @BindView(R.id.bt_sure_report)
    Button sureReportBtn;
    @BindView(R.id.tv_stationName)
    TextView tv_stationName;
    private String stationId;
    private String dataId;
    private DataPicAdapter adapter;
    /**
     * Target file of the latest camera launch. It is read back when REQUEST_CODE returns RESULT_OK
     * and is kept across recreation through the instance state.
     */
    private File cameraFile;
    private CameraDialog picChooseDialog;
    @BindView(R.id.ll_plus)
    LinearLayout ll_plus;
    @BindView(R.id.ll_minus)
    LinearLayout ll_minus;
    private QuitDialog cancelDialog;
    private QuitDialog2 confirmDialog;
    @BindView(R.id.fl_noData)
    FrameLayout fl_noData;
    private String fromNotification;
    /**
     * Only checked for emptiness, in showCancelDialog.
     */
    private String fromMiPush;
    @BindView(R.id.rl_guide_view)
    RelativeLayout guideViewRl;
    @BindView(R.id.rl_no_guide_view)
    RelativeLayout noGuideViewRl;

    @Override
    protected SupplyDataPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_pic;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();
        selectedPics = new ArrayList<>();
        // Each extra is read once here, and a missing extra leaves its field null. That null is
        // then passed to the presenter and used when showGisMap trims the tile URL.
        stationId = getIntent().getStringExtra("stationId");
        dataId = getIntent().getStringExtra("dataId");
        fromNotification = getIntent().getStringExtra("fromNotification");
        fromMiPush = getIntent().getStringExtra("fromMiPush");
    }

    @Override
    protected void initView() {
        super.initView();
        // The guide overlay shows until the flag is stored as true, which happens when the user
        // taps the guide, presses the left button or presses back.
        if (!SpUtils.getBoolean("is_first_open_data")) {
            guideViewRl.setVisibility(View.VISIBLE);
            noGuideViewRl.setVisibility(View.GONE);
        }
        setTitle(getResources().getString(R.string.tv_data_station));
        setTitle(getResources().getString(R.string.frag_data));
        // The map stays hidden and the no-data panel stays shown until showGisMap receives a
        // usable response.
        fl_mapLayout.setVisibility(View.INVISIBLE);
        fl_noData.setVisibility(View.VISIBLE);
        getLeftButton().setCompoundDrawables(null, null, null, null);
        getLeftButton().setText("取消");
        // Cancel behaves like onBackPressed: if pictures are selected it asks before discarding
        // them, otherwise it finishes at once. The flag write and the refresh event run in both
        // cases, even if the dialog is later dismissed without leaving the page.
        getLeftButton().setOnClickListener(view -> {
            if (ListUtils.isNotEmpty(selectedPics)) {
                showCancelDialog();
            } else {
                finish();
            }
            SpUtils.putBoolean("is_first_open_data", true);
            EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
        });
        // Submit starts disabled because selectedPics is still empty; updateSubmitButton and
        // updateAddButton enable it once a picture is added.
        sureReportBtn.setEnabled(false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadIdData(dataId, getCurrentActivity());//请求补录数据标题内容数据
        presenter.loadGisMap(stationId, getCurrentActivity());//请求补录数据的gis地图数据
        presenter.loadSupplyDataState(getCurrentActivity(), dataId);
    }

    /**
     * Factory behind createPresenter, kept protected so that a subclass can supply a different
     * presenter.
     */
    protected SupplyDataPresenter newPresenter() {
        return new SupplyDataPresenter();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter gets the live selectedPics list, and this activity receives its item-click
        // and delete callbacks.
        adapter = new DataPicAdapter(getCurrentActivity(), selectedPics);
        picGridView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setDeleteListener(this);
    }

    @OnClick({R.id.tv_add_pic, R.id.bt_sure_report, R.id.rl_guide_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_pic:
                //选择图片
                picChooseDialog = new CameraDialog(getCurrentActivity());
                picChooseDialog.show();
                picChooseDialog.setListener(new CameraDialog.CameraActionListener() {
                    @Override
                    public void onTakePhoto() {
                        //先检查照相权限有没有
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The runtime camera permission exists only from API 23; below that
                            // the manifest grant is enough. If the permission is missing, the
                            // answer arrives in onRequestPermissionsResult, which opens the camera
                            // only when it is granted.
                            int cameraPermission = ContextCompat.checkSelfPermission(getCurrentActivity(), permissions[0]);
                            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                                //有权限,执行逻辑方法
                                openCamera();
                            } else {
                                //没有权限，申请权限
                                requestPermissions(permissions, REQUEST_CODE);
                            }
                        } else {
                            //低于23直接执行方法
                            openCamera();
                        }
                        // The chooser closes right after the camera or the permission prompt is
                        // launched, whatever the outcome.
                        picChooseDialog.dismiss();
                    }

                    @Override
                    public void onChoosePhoto() {
                        openPhotoPicker();
                        picChooseDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        picChooseDialog.dismiss();
                    }
                });
                break;
            // The enabled check follows the same rule as updateSubmitButton, so an empty list is
            // never uploaded.
            case R.id.bt_sure_report:
                //上传照片到服务器
                if (sureReportBtn.isEnabled()) {
                    // Upload results arrive later through the "upload_info" event handled by
                    // getUploadInfo.
                    PictureUploader.getInstance().uploadPictures(getCurrentActivity(), selectedPics);
                }
                break;
            case R.id.rl_guide_view:
                //引导界面dismiss掉
                noGuideViewRl.setVisibility(View.VISIBLE);
                guideViewRl.setVisibility(View.GONE);
                // Storing the flag keeps the guide from showing on later visits.
                SpUtils.putBoolean("is_first_open_data", true);
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        //启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, placed under an operation folder on
        // external storage. mkdirs creates that folder on first use and does nothing if it already
        // exists.
        cameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/operation/" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // The authority must match a FileProvider declared for this app, and getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths. A
        // content URI is used because newer Android versions reject file URIs exposed to another
        // app.
        Uri imageUri = FileProvider.getUriForFile(this, "com.torrelix.operation.fileprovider", cameraFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时添加一个读取URI的权限
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//传递照片路径
        // Control returns to onActivityResult with REQUEST_CODE; the photo itself is written to
        // cameraFile and is not carried in the result intent.
        startActivityForResult(intent, REQUEST_CODE);
    }

    //打开photopicker
    private void openPhotoPicker() {
        // Remaining slots are 9 minus the pictures already chosen, so 4 selected gives the picker
        // a limit of 5. With nothing chosen, the limit is reset to the full 9.
        if (ListUtils.isEmpty(selectedPics)) {
            maxPicCount = 9;
            remainingPicCount = maxPicCount;
        } else {
            remainingPicCount = maxPicCount - selectedPics.size();
        }
        // 233 is the request code that onActivityResult matches for the picker's answer.
        PhotoPicker.builder().setPhotoCount(remainingPicCount)
                .setGridColumnCount(4)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getCurrentActivity(), 233);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    List<File> pics = new ArrayList<>();
                    // Paths arrive as strings under SELECTED_PHOTOS, and each one becomes a File
                    // appended after the pictures already chosen.
                    if (ListUtils.isNotEmpty(data.getStringArrayListExtra("SELECTED_PHOTOS"))) {
                        for (int i = 0; i < data.getStringArrayListExtra("SELECTED_PHOTOS").size(); i++) {
                            pics.add(new File(data.getStringArrayListExtra("SELECTED_PHOTOS").get(i)));
                        }
                    }
                    selectedPics.addAll(pics);
                    // trimPicList caps the list at nine and refreshes the add entry;
                    // updateSubmitButton then sets the submit state before the grid redraws.
                    trimPicList();
                    updateSubmitButton();
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CODE) {
                List<File> list = new ArrayList<>();
                // Relies on cameraFile having been set by openCamera or restored from the saved
                // state; the file is added even though its content is written by the camera app.
                list.add(cameraFile);
                selectedPics.addAll(list);
                trimPicList();
                updateSubmitButton();
                adapter.notifyDataSetChanged();
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The media scan broadcast makes the new photo visible in the device gallery.
                intent.setData(Uri.fromFile(cameraFile));
                getCurrentActivity().sendBroadcast(intent);
            }
        }
    }

    //相机在前台时本页可能被回收重建，拍照文件随状态保存
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the path survives recreation; selectedPics is not stored in the
        // bundle here.
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this method only with a saved bundle, so the value is read without a null
        // check.
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    /**
     * The button is enabled and blue when at least one picture is chosen, and disabled and gray
     * otherwise; this is the same rule as the second half of updateAddButton.
     */
    private void updateSubmitButton() {
        if (ListUtils.isNotEmpty(selectedPics)) {
            sureReportBtn.setEnabled(true);
            sureReportBtn.setBackgroundColor(getResources().getColor(R.color.blue_1B82D2));
        } else {
            sureReportBtn.setEnabled(false);
            sureReportBtn.setBackgroundColor(getResources().getColor(R.color.gray_BBBBBB));
        }
    }

    //在选中照片的集合中截取真正可以用的图片
    private void trimPicList() {
        // Keeps the first nine entries by removing from the end. For example, 8 existing pictures
        // plus 3 picked gives 11, so indexes 10 and 9 are removed and the last two picked are
        // dropped.
        if (selectedPics.size() > 9) {
            for (int i = selectedPics.size() - 1; i >= 0; i--) {
                if (i > 8) {
                    selectedPics.remove(i);
                }
            }
        }
        updateAddButton();
        // openPhotoPicker recomputes this count before it is next used.
        remainingPicCount = 0;
    }

    private void updateAddButton() {
        // Exactly nine pictures hides the add entry; when trimPicList runs after an add, the size
        // cannot go above nine.
        if (selectedPics.size() == 9) {
            addPicTv.setVisibility(View.GONE);
        } else {
            addPicTv.setVisibility(View.VISIBLE);
        }
        if (selectedPics.size() == 0) {
            sureReportBtn.setEnabled(false);
            sureReportBtn.setBackgroundColor(getResources().getColor(R.color.gray_BBBBBB));
        } else {
            sureReportBtn.setEnabled(true);
            sureReportBtn.setBackgroundColor(getResources().getColor(R.color.blue_1B82D2));
        }
    }

    //接受权限是否同意的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionNames, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
        switch (requestCode) {
            case REQUEST_CODE:
                // An empty grantResults, which Android returns when the request is interrupted,
                // counts as a denial. A denial simply leaves the camera closed and shows no
                // message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(File path) {//点击查看图片的回调
        // The file path travels as a string under the Uri key, which DataPicShowActivity reads in
        // its initData.
        Bundle bundle = new Bundle();
        bundle.putString("Uri", path.toString());
        startActivityWithBundle(DataPicShowActivity.class, bundle, false);
    }

    @Override
    public void onDelete(int position) {//删除图片的回调
        // position indexes selectedPics directly because the adapter renders the same list. For
        // example, deleting one of nine leaves 8 with 1 remaining slot, and the add entry shows
        // again.
        selectedPics.remove(position);
        remainingPicCount = maxPicCount - selectedPics.size();
        updateAddButton();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSubmitSuccess() {
        // Tells the data list page to refresh, using the tag refresh_datafragment, before this
        // page closes.
        EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
        finish();
    }

    @Override
    public void showGisMap(GisMapResponseObj gisMapResponseObj) {
        final int minimumZoom;
        int maximumZoom;
        int mapWidth;
        int mapHeight;
        // Only a success response with at least one tile URL shows the map; any other response
        // hides it.
        if (gisMapResponseObj.isSuccess() && gisMapResponseObj.getUrls() != null && gisMapResponseObj.getUrls().size() > 0) {

            fl_mapLayout.setVisibility(View.VISIBLE);//显示mapLayout布局
            fl_noData.setVisibility(View.INVISIBLE);

            // Both zoom bounds are decoded from the response values turned into strings, and
            // Integer.decode throws NumberFormatException on text that is not a number. The
            // minimum is three levels below the maximum, so hierMax 18 gives zoom levels 15 to 18.
            maximumZoom = Integer.decode(gisMapResponseObj.getHierMax() + "");//最大缩放级次
            minimumZoom = maximumZoom - 3;//最小的级别
            // A width or height below 1 is replaced by 10000. Each value is decoded twice, once
            // for the test and once for use.
            if(Integer.decode(gisMapResponseObj.getPicWide() + "")<1)
            {
                mapWidth=10000;
            }else{
                mapWidth = Integer.decode(gisMapResponseObj.getPicWide() + "");
            }
            if(Integer.decode(gisMapResponseObj.getPicHigh() + "")<1)
            {
                mapHeight=10000;
            }else{
                mapHeight = Integer.decode(gisMapResponseObj.getPicHigh() + "");
            }
            Log.i("TAG", "maxLevel=" + maximumZoom + ",minLevel=" + minimumZoom + ",mapWidth=" + mapWidth + ",mapHeight=" + mapHeight);

            String baseUrl = gisMapResponseObj.getUrls().get(0);
            // Cuts the first URL just after its last occurrence of stationId, so a/b/ST1/3/x.png
            // with stationId ST1 becomes a/b/ST1. The URL must contain stationId; otherwise
            // lastIndexOf returns -1 and substring throws.
            baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf(stationId)) + stationId;
            Log.i("TAG", "setGisMapData: baseUrl==" + baseUrl);
            final MapWidget mapWidget = new MapWidget(null, this, baseUrl,
                    mapWidth, mapHeight, minimumZoom);
            mapWidget.setId(1);

            LinearLayout layout = findViewById(R.id.mapLayout);
            layout.addView(mapWidget);

            mapWidget.getConfig().a(true);
            mapWidget.getConfig().b(true);

            mapWidget.setMinZoomLevel(minimumZoom);
            mapWidget.setMaxZoomLevel(maximumZoom);

            // Switch our overzooming mechanism to software upscaling
            mapWidget.setUseSoftwareZoom(true);

            mapWidget.d();

            // Set background color
            mapWidget.setBackgroundColor(Color.WHITE);

            mapWidget.a();

            // Configure touch behaviour
            setMapTouchListener(mapWidget);
            // Returning false leaves each touch unconsumed, so the widget's own touch handling
            // still runs.
            mapWidget.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });
            // The built-in zoom buttons are hidden and ll_plus and ll_minus take their place. The
            // selected state of each marks that the level sits at that end of the range.
            mapWidget.setZoomButtonsVisible(false);

            //初始缩放级次为最低时，-置为选中；为最高时，+置为选中
            if (mapWidget.getZoomLevel() == mapWidget.getMinZoomLevelSet()) {
                ll_minus.setSelected(true);
            }
            if (mapWidget.getZoomLevel() == mapWidget.getMaxZoomLevelSet()) {
                ll_plus.setSelected(true);
            }
            mapWidget.setOnDoubleTapListener(new OnMapDoubleTapListener() {
                @Override
                public boolean onDoubleTap(MapWidget widget, MapTouchedEvent e) {
                    // At the top level, a double tap calls c() once per level in the range and
                    // selects minus; max 18 and min 15 gives three calls. Otherwise it calls b()
                    // and selects plus when the next level would reach the maximum.
                    if (widget.getZoomLevel() == widget.getMaxZoomLevelSet()) {
                        ll_minus.setSelected(true);
                        ll_plus.setSelected(false);
                        for (int i = 0; i < widget.getMaxZoomLevelSet() - widget.getMinZoomLevelSet(); i++) {
                            widget.c();
                        }
                    } else {
                        widget.b();
                        if ((mapWidget.getZoomLevel() + 1) >= mapWidget.getMaxZoomLevelSet()) {
                            ll_plus.setSelected(true);
                        } else {
                            ll_plus.setSelected(false);
                        }
                        ll_minus.setSelected(false);
                    }
                    return true;
                }
            });
            ll_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // b() is called only below the maximum. Plus is then selected when level+1
                    // reaches the maximum, so max 18 with level 17 marks plus; minus is always
                    // cleared.
                    if(mapWidget.getZoomLevel()<mapWidget.getMaxZoomLevelSet()) {
                        mapWidget.b();
                    }
                    if((mapWidget.getZoomLevel()+1)>=mapWidget.getMaxZoomLevelSet())
                    {
                        ll_plus.setSelected(true);
                    }else{
                        ll_plus.setSelected(false);
                    }
                    ll_minus.setSelected(false);
                }
            });
            ll_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // c() is called only above the minimum. Minus is selected once the level
                    // equals the minimum, and plus is always cleared.
                    if(mapWidget.getZoomLevel()>mapWidget.getMinZoomLevelSet()) {
                        mapWidget.c();
                    }
                    if(mapWidget.getZoomLevel()==mapWidget.getMinZoomLevelSet())
                    {
                        ll_minus.setSelected(true);
                    }else{
                    ll_minus.setSelected(false);
                    }
                    ll_plus.setSelected(false);
                }
            });
        } else {
            // fl_noData is not changed here, so it keeps the visibility it already had, which is
            // shown after initView.
            fl_mapLayout.setVisibility(View.INVISIBLE);//隐藏mapLayout布局
        }
    }

    @Override
    public void showDataInfo(BaseResponseInfo responseInfo) {
        // responseInfo must be an IDDataInfo; any other BaseResponseInfo subtype throws
        // ClassCastException here.
        IDDataInfo dataInfo = (IDDataInfo) responseInfo;
        // An empty or missing name clears the title; any other name gets the suffix.
        if (StringUtils.isNotEmpty(dataInfo.getStationName())) {
            tv_stationName.setText(dataInfo.getStationName() + "工艺图");
        } else {
            tv_stationName.setText("");
        }
        // These three values are set as received, so a null value shows as empty text.
        dataNameTv.setText(dataInfo.getTypeVal());
        dataYesStationNameTv.setText(dataInfo.getStationName());
        dataYesContentTv.setText(dataInfo.getAlarmContent());
    }

    @Override
    public void showConfirmDialog() {
        // Touching outside cannot close this dialog. The only way out is the acknowledge button,
        // which refreshes the data list and closes this page.
        confirmDialog = new QuitDialog2(getCurrentActivity(), R.style.MyDialog);
        confirmDialog.show();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOnKnowListener(() -> {
            EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
            getCurrentActivity().finish();
        });
    }

    private void setMapTouchListener(final MapWidget mapWidget) {
        mapWidget.setOnMapTouchListener(new OnMapTouchListener() {
            @Override
            public void onTouch(MapWidget mapWidget, MapTouchedEvent evt) {
                List<ObjectTouchEvent> overlaysHittest = evt.getTouchedObjects();
                evt.getScreenX();
                evt.getScreenY();
                evt.getMapX();
                evt.getMapY();
                if (overlaysHittest.size() > 0) {
                    ObjectTouchEvent overlay = overlaysHittest.get(0);
                    overlay.getLayerId();
                    overlay.getObjectId();
                }
            }
        });
    }

    /**
     * Receives upload results posted under the upload_info tag and turns each returned file's URL
     * into the list that is sent with dataId.
     */
    @Subscriber(tag = "upload_info")
    public void getUploadInfo(UploadInfo info) {
        // A null info or a null file list means nothing is submitted; an empty but non-null list
        // still submits, with no paths.
        if (info == null || info.getFiles() == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (UploadInfo.FileBean fileBean : info.getFiles()) {
            paths.add(fileBean.getUrl());
        }
        // The URLs keep the order of info.getFiles(), and the last two arguments are sent as empty
        // strings.
        presenter.submitSupplyData(getCurrentActivity(), dataId, paths, "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed before the window goes away, which avoids a leaked-window
        // error.
        if (picChooseDialog != null) {
            picChooseDialog.dismiss();
            picChooseDialog.cancel();
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog.cancel();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog.cancel();
        }
        // Unregistering stops getUploadInfo from being called on a destroyed page.
        EventBus.getDefault().unregister(getCurrentActivity());
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title-bar cancel button: the user is asked to confirm only when chosen
        // pictures would be lost.
        if (ListUtils.isNotEmpty(selectedPics)) {
            showCancelDialog();
        } else {
            finish();
        }
        SpUtils.putBoolean("is_first_open_data", true);
        EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
    }

    private void showCancelDialog() {
        // Each call builds a new dialog; its title is set after show, and the field keeps the
        // dialog so onDestroy can close it.
        cancelDialog = new QuitDialog(getCurrentActivity());
        cancelDialog.show();
        cancelDialog.getTitleView().setText(getResources().getString(R.string.tv_cancel_edit));
        cancelDialog.setListener(new QuitDialog.QuitDialogListener() {
            @Override
            public void onConfirm() {
                // When opened from a push, IHomeActivity is started before this page finishes.
                if (StringUtils.isNotEmpty(fromMiPush)) {
                    startActivity(IHomeActivity.class);
                }
                cancelDialog.dismiss();
                getCurrentActivity().finish();
            }

            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }
        });
    }
}
