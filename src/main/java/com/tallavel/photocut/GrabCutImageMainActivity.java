/*
 * Lets the user cut a subject out of an image passed as the Uri extra "path", either automatically
 * or by painting, and hands the cut-out to EraseTouchActivity through BitmapHolder. In automatic
 * mode (cutMode 1) the complete button saves the CropIwaView crop to a PNG file, a(Uri) decodes
 * that file, and SegmentTask runs grabCut off the UI thread, after which buildEdgeMask turns the
 * black background transparent. In manual mode (cutMode 2) PaletteView reports the painted mask
 * through onMaskBitmapChanged, and the complete button scales it to sourceBitmap and applies it
 * with applyMask. onResume starts loading OpenCV, and onDestroy cancels the task and recycles the
 * bitmaps.
 */
package com.tallavel.photocut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.a.d;
import com.vondear.rxtools.e;
import com.tallavel.photocut.uitl.BitmapHolder;
import com.tallavel.photocut.uitl.BitmapScaleUtil;
import com.tallavel.photocut.uitl.UriPathUtil;
import com.tallavel.photocut.view.MagnifierView;
import com.tallavel.photocut.view.PaletteView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

public class GrabCutImageMainActivity extends GHBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        CropIwaView.c, CropIwaView.d, PaletteView.Callback {

    private static final String TAG = GrabCutImageMainActivity.class.getSimpleName();
    /**
     * Selected mode: 0 until a mode button is pressed, 1 for automatic, 2 for manual; the complete
     * button does nothing while it is 0.
     */
    private int cutMode = 0;
    private ImageView showImageView;
    private PaletteView paletteView;
    private ImageView backView;
    private ImageView undoView;
    private ImageView redoView;
    private ImageView completeView;
    private RelativeLayout paletteContainer;
    private SeekBar penSizeSeekBar;
    private String pathExtra;
    private int viewWidth;
    private int viewHeight;
    private String imageFilePath;
    private CropIwaView cropView;
    private Bitmap resultBitmap;
    private Bitmap maskBitmap;
    private Button helpButton;
    private Button automaticButton;
    private Button manualButton;
    /**
     * Starting brush size, copied into the seek bar (range 0 to 100) and from there into
     * PaletteView when manual mode starts.
     */
    private float penSize = 80;
    private MagnifierView magnifierView;
    private Bitmap sourceBitmap;
    /**
     * Full-size decode of the saved crop, set in a(Uri); SegmentTask later replaces it from the
     * worker thread with a copy scaled by 0.3.
     */
    private Bitmap decodedBitmap;
    /**
     * Only the most recently started task is kept, and that is the one cancelled in onDestroy.
     */
    private SegmentTask segmentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_cut_image_main);
        // If the image cannot be loaded the screen finishes, but finish() does not return from
        // onCreate, so initButtons still runs.
        try {
            initViews();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
        initButtons();
    }

    /**
     * 初始化控件
     */
    private void initViews() throws IOException {
        showImageView = (ImageView) findViewById(R.id.showImageId);
        cropView = (CropIwaView) findViewById(R.id.crop_viewID);
        undoView = (ImageView) findViewById(R.id.kou_tu_shangyibuID);
        redoView = (ImageView) findViewById(R.id.kou_tu_xiayibuID);
        //获得图片URL
        pathExtra = getIntent().getStringExtra("path");
        Log.e(TAG, "" + getIntent().getParcelableExtra("path"));
        // The same extra is cast to Uri here and in the decode below, so the launching Intent must
        // put a Uri under "path"; imageFilePath is only logged.
        imageFilePath = ((Uri) getIntent().getParcelableExtra("path")).getPath();
        Log.e(TAG, "setupUI:imagePath=====" + imageFilePath);
        //等比例缩放整个图片
        sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), (Uri) getIntent().getParcelableExtra("path"));
        // The full decode is scaled by 0.5 through BitmapScaleUtil; this smaller bitmap is what is
        // shown, what the views are sized from, and what the manual mask is applied to.
        sourceBitmap = BitmapScaleUtil.scale(sourceBitmap, 0.5f);

        Log.e(TAG, e.a() + "");
        paletteContainer = (RelativeLayout) findViewById(R.id.PaletteLinearLayoutId);
        paletteView = (PaletteView) findViewById(R.id.palette);
        backView = (ImageView) findViewById(R.id.back_buttonID);
        completeView = (ImageView) findViewById(R.id.completeID);
        penSizeSeekBar = (SeekBar) findViewById(R.id.seekBarID);
        penSizeSeekBar.setMax(100);
        penSizeSeekBar.setProgress((int) penSize);
        penSizeSeekBar.setVisibility(View.INVISIBLE);

        backView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        cropView.setCropSaveCompleteListener(this);
        cropView.setErrorListener(this);
        //按比例调整视图大小
        int bitWidth = sourceBitmap.getWidth();
        int bitHeight = sourceBitmap.getHeight();
        // Landscape images take their width from e.b(this) and a height that keeps the aspect
        // ratio, e.g. a 2000x1500 bitmap with e.b returning 1080 gives 1080/2000*1500 = 810. The
        // container, image view and palette all get the same size, so strokes line up with the
        // shown image.
        if (bitWidth > bitHeight) {
            viewWidth = e.b(this);
            viewHeight = (int) (((float) viewWidth / (float) bitWidth) * bitHeight);
            ViewGroup.LayoutParams parentParams = paletteContainer.getLayoutParams();
            parentParams.height = viewHeight;
            parentParams.width = viewWidth;
            paletteContainer.setLayoutParams(parentParams);

            ViewGroup.LayoutParams layoutParams1 = showImageView.getLayoutParams();
            layoutParams1.height = viewHeight;
            layoutParams1.width = viewWidth;
            showImageView.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams = paletteView.getLayoutParams();
            layoutParams.height = viewHeight;
            layoutParams.width = viewWidth;
            paletteView.setLayoutParams(layoutParams);
        } else {
            // Portrait and square images take their height from showImageView, which is only known
            // after layout, hence the post; e.g. a view height of 1600 and a 1500x2000 bitmap give
            // a width of 1600/2000*1500 = 1200.
            showImageView.post(new Runnable() {
                @Override
                public void run() {
                    int bitWidth = sourceBitmap.getWidth();
                    int bitHeight = sourceBitmap.getHeight();
                    viewHeight = showImageView.getHeight();
                    viewWidth = (int) (((float) viewHeight / (float) bitHeight) * bitWidth);
                    ViewGroup.LayoutParams layoutParams = paletteContainer.getLayoutParams();
                    layoutParams.height = viewHeight;
                    layoutParams.width = viewWidth;
                    paletteContainer.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams1 = showImageView.getLayoutParams();
                    layoutParams1.height = viewHeight;
                    layoutParams1.width = viewWidth;
                    showImageView.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = paletteView.getLayoutParams();
                    layoutParams2.height = viewHeight;
                    layoutParams2.width = viewWidth;
                    paletteView.setLayoutParams(layoutParams2);

                }
            });
        }
        // The bitmap is shown at once; in the posted branch the views are resized afterwards, when
        // the Runnable runs.
        showImageView.setImageBitmap(sourceBitmap);
        showImageView.setBackgroundColor(Color.WHITE);
    }

    /**
     * 初始化帮助、自动抠图、手动抠图三个按钮
     */
    private void initButtons() {
        helpButton = (Button) findViewById(R.id.helpBtnID);
        automaticButton = (Button) findViewById(R.id.automaticCutoutID);
        manualButton = (Button) findViewById(R.id.manualCutoutID);
        helpButton.setOnClickListener(this);
        automaticButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);

    }

    /**
     * 设置手动抠图所需要的监听器
     */
    private void initListeners() {
        // Runs on every press of the manual button; setting the same listeners again just replaces
        // them.
        paletteView.setCallback(this);
        undoView.setOnClickListener(this);
        redoView.setOnClickListener(this);
        penSizeSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * 进入手动抠图模式
     */
    private void enterManualMode() {

        paletteView.setVisibility(View.VISIBLE);
        cropView.setVisibility(View.INVISIBLE);
        paletteView.setMode(PaletteView.Mode.DRAW);
        paletteView.setPenRawSize(penSizeSeekBar.getProgress());
        paletteView.setPenColor(Color.RED);
        // A new MagnifierView is made on each entry into manual mode; the touch callbacks below
        // depend on it.
        magnifierView = new MagnifierView(GrabCutImageMainActivity.this, paletteContainer);
        // Both stay disabled until PaletteView reports its history through
        // onUndoRedoStatusChanged.
        undoView.setEnabled(false);
        redoView.setEnabled(false);
        //    按比例调整视图大小
        int bitWidth = sourceBitmap.getWidth();
        int bitHeight = sourceBitmap.getHeight();
        if (bitWidth > bitHeight) {
            viewWidth = e.b(this);
            viewHeight = (int) (((float) viewWidth / (float) bitWidth) * bitHeight);
        } else {
            // No post is needed here, because layout has finished by the time a button can be
            // pressed; showImageView already carries the size set in initViews, so the same
            // numbers come out.
            viewHeight = showImageView.getHeight();
            viewWidth = (int) (((float) viewHeight / (float) bitHeight) * bitWidth);
        }
        ViewGroup.LayoutParams layoutParams = paletteContainer.getLayoutParams();
        layoutParams.height = viewHeight;
        layoutParams.width = viewWidth;
        paletteContainer.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = showImageView.getLayoutParams();
        layoutParams1.height = viewHeight;
        layoutParams1.width = viewWidth;
        showImageView.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = paletteView.getLayoutParams();
        layoutParams2.height = viewHeight;
        layoutParams2.width = viewWidth;
        paletteView.setLayoutParams(layoutParams2);
    }

    @Override
    public void onUndoRedoStatusChanged() {
        undoView.setEnabled(paletteView.canUndo());
        redoView.setEnabled(paletteView.canRedo());
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The magnifier follows the finger inside paletteContainer at the touch coordinates.
        magnifierView.show(paletteContainer, (int) x, (int) y, 50, Color.parseColor("#ffffff"));
    }

    @Override
    public void onTouchMove(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        magnifierView.update(paletteContainer, (int) x, (int) y, 50, Color.parseColor("#ffffff"));
    }

    @Override
    public void onTouchUp(MotionEvent motionEvent) {
        magnifierView.dismiss();
    }

    @Override
    public void onMaskBitmapChanged(Bitmap bitmap) {
        // Keeps the latest painted mask; it stays null until the user draws, which the complete
        // button checks in manual mode.
        this.maskBitmap = bitmap;
    }


    /**
     * 自动抠图：用 grabcut 求出前景蒙版，并生成抠图结果
     */
    private class SegmentTask extends AsyncTask {
        /**
         * Runs segment on a worker thread and showResult on the UI thread; inputMat and outputMat
         * carry the image and the grabCut result between the two.
         */
        Mat inputMat;
        Mat outputMat;

        @Override
        protected Object doInBackground(Object[] objects) {
            // AsyncTask hands the array given to execute straight through, so this cast works only
            // because a(Uri) passes an Integer[].
            return segment((Integer[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((Integer) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * 进行扣图计算
         */
        protected Integer segment(Integer... params) {
            inputMat = new Mat();
            // Overwrites the shared field with a copy scaled by 0.3, so showResult, which reads
            // decodedBitmap later, sizes its bitmap to match outputMat.
            decodedBitmap = BitmapScaleUtil.scale(decodedBitmap, 0.3f);
            Utils.bitmapToMat(Bitmap.createScaledBitmap(decodedBitmap, decodedBitmap.getWidth(), decodedBitmap.getHeight(), true), inputMat);
            // bitmapToMat yields four-channel RGBA, while grabCut takes an 8-bit three-channel
            // image, so the alpha channel is dropped first.
            Imgproc.cvtColor(inputMat, inputMat, Imgproc.COLOR_RGBA2RGB);

            // The grabCut rectangle is inset by one pixel: for a 600x450 bitmap it starts at (1,1)
            // and is 598x448, and pixels outside it are initialised as definite background.
            Point p1 = new Point(1, 1);
            Point p2 = new Point(decodedBitmap.getWidth() - 1, decodedBitmap.getHeight() - 1);
            Rect roi = new Rect(p1, p2);

            Mat bgdModel = new Mat();
            Mat fgdModel = new Mat();
            Mat mask = new Mat();

            // A one-element Mat that compare treats as a scalar, so the mask becomes 255 where
            // grabCut labelled a pixel probable foreground and 0 everywhere else.
            Mat source = new Mat(1, 1, CvType.CV_8U, new Scalar(Imgproc.GC_PR_FGD));
            // A single iteration with rectangle initialisation; bgdModel and fgdModel start empty
            // and grabCut fills them.
            Imgproc.grabCut(inputMat, mask, roi, bgdModel, fgdModel, 1, Imgproc.GC_INIT_WITH_RECT);
            Core.compare(mask, source, mask, Core.CMP_EQ);
            // Pixels outside the mask keep this black fill, which buildEdgeMask later turns
            // transparent.
            outputMat = new Mat(inputMat.size(), CvType.CV_8UC3, new Scalar(0, 0, 0, 0));
            inputMat.copyTo(outputMat, mask);
            return 0;
        }

        /**
         * 保存抠图结果并进入擦除界面
         */
        protected void showResult(Integer integer) {
            super.onPostExecute(integer);
            // Must match outputMat's size, which comes from the 0.3-scaled decodedBitmap, because
            // matToBitmap needs equal dimensions.
            resultBitmap = Bitmap.createBitmap(decodedBitmap.getWidth(), decodedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(outputMat, resultBitmap);
            // EraseTouchActivity gets the bitmap through BitmapHolder rather than through the
            // Intent.
            BitmapHolder.setBitmap(buildEdgeMask(resultBitmap));
            dismissLoading();
            Intent intent = new Intent(GrabCutImageMainActivity.this, EraseTouchActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 以灰度阈值结果作为透明通道，生成带透明度的图片
     */
    private static Bitmap buildEdgeMask(Bitmap segmentationbit) {
        // bitmapToMat fills inputMat as four-channel RGBA taken from the bitmap.
        Mat inputMat = new Mat(segmentationbit.getWidth(), segmentationbit.getHeight(), CvType.CV_8UC3);
        Utils.bitmapToMat(segmentationbit, inputMat);
        Mat outputMat = new Mat(segmentationbit.getWidth(), segmentationbit.getHeight(), CvType.CV_8UC3);
        Mat edges = new Mat(segmentationbit.getWidth(), segmentationbit.getHeight(), CvType.CV_8UC3);
        Mat edges_mask = new Mat(segmentationbit.getWidth(), segmentationbit.getHeight(), CvType.CV_8UC3);
        Imgproc.cvtColor(inputMat, edges, Imgproc.COLOR_BGR2GRAY);
        // With threshold 0, any pixel whose gray value is 0, such as the black fill around the
        // grabCut result, gets 0, and any brighter pixel gets 255; e.g. gray 0 gives 0 and gray 1
        // gives 255.
        Imgproc.threshold(edges, edges_mask, 0.0, 255.0, Imgproc.THRESH_BINARY);
        List<Mat> matList = new ArrayList<>(3);
        // The first three channels keep the colour, the bitmap's own alpha is dropped, and
        // edges_mask becomes the new alpha, giving the RGBA layout matToBitmap expects.
        Core.split(inputMat, matList);

        List<Mat> mergeList = new ArrayList<>(4);
        mergeList.add(matList.get(0));
        mergeList.add(matList.get(1));
        mergeList.add(matList.get(2));
        mergeList.add(edges_mask);
        Core.merge(mergeList, outputMat);

        Bitmap maskBitmap = Bitmap.createBitmap(segmentationbit.getWidth(), segmentationbit.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(outputMat, maskBitmap);
        return maskBitmap;
    }

    /**
     * 扣图得到蒙版后，应用蒙版，得到抠出的前景图
     *
     * @param bitmap 原图
     * @param mask   蒙版
     * @return 扣好的图
     */
    public static Bitmap applyMask(Bitmap bitmap, Bitmap mask) {
        // The output takes the mask's size and both bitmaps are drawn at the origin without
        // scaling, so callers size the mask to the image first, as the manual branch of onClick
        // does.
        Bitmap output = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the already drawn image only where the mask has alpha, scaled by that
        // alpha, so fully transparent mask areas come out transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return output;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: initDebug tries the OpenCV libraries packed in the app, and if
        // that fails, initAsync asks OpenCV Manager, which reports back through openCvCallback.
        if (!OpenCVLoader.initDebug()) {
            Log.d("OpenCV", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("", this, openCvCallback);
        } else {
            Log.d("OpenCV", "OpenCV library found inside package. Using it!");
            openCvCallback.onManagerConnected(BaseLoaderCallback.SUCCESS);
        }
    }

    /**
     * OpenCV库加载并初始化后的回调
     */
    private BaseLoaderCallback openCvCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            // SUCCESS needs no extra work here; every other status goes to BaseLoaderCallback's
            // default handling.
            switch (status) {
                case SUCCESS: {
                    break;
                }
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };

    /**
     * 根据id来进行 按钮动作
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.back_buttonID:
                finish();
                break;
            case R.id.kou_tu_shangyibuID:
                Log.e(TAG, "");
                paletteView.undo();
                break;
            case R.id.kou_tu_xiayibuID:
                Log.e(TAG, "");
                paletteView.redo();
                break;
            case R.id.completeID:
                switch (cutMode) {
                    case 1:
                        // The saved crop arrives in a(Uri), or in a(Throwable) if saving fails;
                        // the loading dialog stays up until showResult or a(Throwable) dismisses
                        // it.
                        showLoading(GrabCutImageMainActivity.this, "大人稍等，正在努力抠图中...");
                        Uri destination = Uri.fromFile(new File(App.getInstance().getFilesDir(), "" + System.currentTimeMillis() + ".png"));
                        d.a builder = new d.a(destination);
                        cropView.a(builder.a());
                        break;
                    case 2:
                        // maskBitmap is null until the user has painted, so an untouched palette
                        // gets a toast instead of a result.
                        if (maskBitmap != null) {
                            // The mask is scaled to sourceBitmap's exact size, because applyMask
                            // sizes its output from the mask and draws both at the origin without
                            // scaling.
                            Bitmap newMaskBitmap = Bitmap.createScaledBitmap(maskBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);
                            resultBitmap = applyMask(sourceBitmap, newMaskBitmap);
                            BitmapHolder.setBitmap(resultBitmap);
                            Intent intent = new Intent(GrabCutImageMainActivity.this, EraseTouchActivity.class);
                            startActivity(intent);
                        } else {
                            //请选择需要抠出的图片
                            com.vondear.rxtools.view.e.a(GrabCutImageMainActivity.this, "请选择需要抠出的图片", true);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case R.id.helpBtnID:
                final com.vondear.rxtools.view.dialog.d dialog = new com.vondear.rxtools.view.dialog.d(GrabCutImageMainActivity.this);
                dialog.a().setText("");
                dialog.c().setText("温馨提示:自动抠图因为每张图的色彩关系，抠图效果或许会有些许误差，为了达到最佳效果，建议您使用手动抠图。\n" +
                        "1.自动抠图时为了保证图片清晰度并未对图片进行压缩，因此自动抠图在图片内存过大时抠图时间会比较长。\n" +
                        "2.手动抠图是依据您涂抹的位置进行抠图，可以点击正上面的前进后退按钮进行撤销和前进。");
                dialog.b().setText("");
                dialog.b().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            case R.id.automaticCutoutID:
                // Automatic mode loads the original Uri into cropView, not the half-scale
                // sourceBitmap, and hides the painting controls; the two mode buttons toggle so
                // that only the inactive one can be pressed.
                cutMode = 1;
                automaticButton.setEnabled(false);
                manualButton.setEnabled(true);
                Uri uri1 = getIntent().getParcelableExtra("path");
                cropView.setImageUri(uri1);
                cropView.a()
                        .b(true)
                        .a(com.steelkiwi.cropiwa.a.a)
                        .o();
                cropView.b()
                        .a(1f / 1000)
                        .b(2)
                        .h();
                penSizeSeekBar.setVisibility(View.INVISIBLE);
                cropView.setVisibility(View.VISIBLE);
                paletteView.setVisibility(View.INVISIBLE);
                undoView.setVisibility(View.INVISIBLE);
                redoView.setVisibility(View.INVISIBLE);
                break;
            case R.id.manualCutoutID:
                // Listeners are set before enterManualMode creates the MagnifierView; both run
                // here on the UI thread, so no touch callback can arrive in between.
                initListeners();
                cutMode = 2;
                penSizeSeekBar.setVisibility(View.VISIBLE);
                Log.e(TAG, "onClick:点击手动抠图按钮");
                manualButton.setEnabled(false);
                automaticButton.setEnabled(true);
                enterManualMode();
                undoView.setVisibility(View.VISIBLE);
                redoView.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 存储uri之后的回调
     */
    @Override
    public void a(Uri uri) {
        Log.e("bitmapUri-->", uri.getPath() + "");
        // The saved crop is decoded at full size on the UI thread; SegmentTask scales it down
        // later.
        decodedBitmap = BitmapFactory.decodeFile(UriPathUtil.getPath(this, uri));
        segmentTask = new SegmentTask();
        // Each save starts a fresh task, and the Integer[] matches the cast in doInBackground.
        segmentTask.execute(new Integer[0]);
    }

    @Override
    public void a(Throwable throwable) {
        Log.e("bitmapUri-->", "onError:" + throwable.toString());
        // The check matters because dismissLoading dereferences loadingDialog, which is null if
        // showLoading never ran.
        if (loadingDialog != null) {
            dismissLoading();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 调节笔刷大小
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The size is applied only when the finger leaves the bar, not on every progress change.
        paletteView.setPenRawSize(seekBar.getProgress());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 释放内存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled task gets no onPostExecute, so it never reads the bitmaps recycled below.
        if (segmentTask != null) {
            segmentTask.cancel(false);
        }
        // Each bitmap is recycled to free its pixel memory and then nulled, so later code sees
        // null rather than a recycled bitmap.
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (decodedBitmap != null) {
            decodedBitmap.recycle();
            decodedBitmap = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }
}
