/*
 * Shows an update prompt for a given Version, then downloads, checks and installs the new APK. The
 * constructor fills in the text and wires two buttons: cancel deletes any partly downloaded file
 * and either exits the process (forced update) or sets a cancel flag; update either reuses an APK
 * already on disk or starts a background download. The download thread reports to mHandler with
 * message code 0 for progress, 1 for a verified file and 2 for failure, and mHandler changes the
 * views on the thread that built the dialog. mIsDownloading and mIsCancled are shared between that
 * UI code and the download loop, and a file is installed only after its signatures match those of
 * the installed app.
 */
package com.fenvatec.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;
import com.fenvatec.constants.Constants;
import com.fenvatec.bean.Version;
import com.alnonor.libirary.utils.EmptyUtil;
import com.fenvatec.units.FileUtil;
import com.fenvatec.units.IntentUtil;
import com.fenvatec.units.Net;
import com.fenvatec.view.NumberProgressBar;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class VersionDialog extends ParentDialog {

    private TextView mTvTitle;
    private LinearLayout mLayoutForceUpdate;
    private TextView mTvVersionContent;
    private Button mBtnCancel;
    private Button mBtnUpdate;

    /**
     * Set to true on the download thread and back to false by mHandler; the cancel button uses it
     * to decide whether a partial file needs deleting.
     */
    private boolean mIsDownloading = false;

    /**
     * Overwritten in the constructor before any view reads it.
     */
    private boolean mIsForceUpdate = true;
    /**
     * Volatile because the UI thread writes it while the download loop reads it before every
     * chunk; it is never reset, so once canceled this dialog stops its download at the next chunk.
     */
    private volatile boolean mIsCancled = false;

    private LinearLayout mLayoutProgress;

    private NumberProgressBar mPbBar;

    public VersionDialog(Context context, final Version version) {
        super(context);

        // With back press and outside taps both blocked, the dialog closes only through one of its
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Only a forceUpdate value of exactly 1 makes the update forced; any other value makes it
        // optional.
        mIsForceUpdate = version.getForceUpdate() == 1 ? true : false;

        addView(LayoutInflater.from(context).inflate(R.layout.dialog_version, null), false);

        setTitle("发现新版本");
        mTvTitle = (TextView) findViewById(R.id.dialog_version_tv_title);
        mLayoutForceUpdate = (LinearLayout) findViewById(R.id.dialog_version_layout_forceupdate);
        mLayoutForceUpdate.setVisibility(mIsForceUpdate ? View.VISIBLE : View.GONE);
        mTvVersionContent = (TextView) findViewById(R.id.dialog_version_tv_content);
        mBtnCancel = (Button) findViewById(R.id.dialog_version_btn_cancel);
        mBtnUpdate = (Button) findViewById(R.id.dialog_version_btn_update);
        mLayoutProgress = (LinearLayout) findViewById(R.id.dialog_version_layout_progress);
        // INVISIBLE rather than GONE keeps the progress area's space in the layout, so the dialog
        // does not resize when the area is shown.
        mLayoutProgress.setVisibility(View.INVISIBLE);
        mPbBar = (NumberProgressBar) findViewById(R.id.dialog_progress_pb_progressbar);
        mPbBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);

        mTvTitle.setText("版本号 : " + version.getVerCode());

        String content = version.getContent();
        // Turns each "|" into a line break, so "Fixes|Speedups" shows on two lines; content that
        // EmptyUtil reports as empty is set unchanged.
        mTvVersionContent.setText(!EmptyUtil.isEmpty(content) ? content.replace("|", "\n") : content);
        mBtnCancel.setText(mIsForceUpdate ? "退出" : "取消");

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsDownloading) {
                    String path = Constants.DOWNLOAD_APK_PATH;
                    // Must build the same name as the update handler so the partly written file is
                    // removed, e.g. version code 2.1 gives fenvatec_2_1.apk.
                    String name = "fenvatec_" + Double.toString(version.getVerCode()).replace(".", "_") + ".apk";
                    FileUtil.deleteFile(path + name);
                }

                // A forced update leaves the user no way to keep the old version, so the whole
                // process ends; otherwise the flag stops the download loop and makes mHandler
                // ignore the failure message that follows.
                if (mIsForceUpdate)
                    System.exit(0);
                else
                    mIsCancled = true;

                dismiss();
            }
        });

        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a repeated tap from starting a second download thread
                // that would write the same file.
                mBtnUpdate.setEnabled(false);
                mBtnUpdate.setText("更新中");
                mLayoutProgress.setVisibility(View.VISIBLE);
                mPbBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                mPbBar.setProgress(0);

                final String path = Constants.DOWNLOAD_APK_PATH;
                // Must stay in step with the name built in the cancel handler; for example,
                // version code 3.0 gives fenvatec_3_0.apk.
                final String name = "fenvatec_" + Double.toString(version.getVerCode()).replace(".", "_") + ".apk";
                System.out.println("path:"+path);
                System.out.println("name:"+name);
                final File file = new File(path + name);
                if (file.exists()) {
                    System.out.println("exists");
                    // A cached file is installed only if its versionName equals the Version's name
                    // and its signatures match; otherwise it is deleted and downloaded again.
                    // Concatenating with "" keeps same() from calling equals on null, and a null
                    // name becomes the text "null".
                    if (same(path + name, "" + version.getVerName()) && isSignedLikeInstalledApp(path + name)) {
                        System.out.println("file:"+file);
                        IntentUtil.OpenApkFile(getContext(), file);
                        mBtnUpdate.setEnabled(true);
                        mBtnUpdate.setText("更新");
                        mLayoutProgress.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        System.out.println("no exists");
                        FileUtil.deleteFile(path + name);
                    }
                }

                // The network and file I/O runs off the UI thread; success needs both a complete
                // download and a matching signature set, so an APK with the wrong signatures takes
                // the failure path and is deleted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mIsDownloading = true;
                        System.out.println("start down");
                        boolean result = downloadFile(getContext(), Net.BASE_URL + "/down/" + version.getApkName(), path, name, mHandler)
                                && isSignedLikeInstalledApp(path + name);
                        if (result) {
                            // mHandler casts obj by message code: a File for 1 and a path string
                            // for 2, so these payload types must not change.
                            mHandler.obtainMessage(1, file).sendToTarget();
                        } else {
                            mHandler.obtainMessage(2, path + name).sendToTarget();
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructed the dialog,
     * and the download thread's messages are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            switch (what) {
                case 0:
                    // obj is the boxed Integer percentage sent by downloadFile; the cast unboxes
                    // it.
                    int progress = (int) msg.obj;
                    mPbBar.setProgress(progress);
                    break;
                case 1:
                    mIsDownloading = false;
                    File file = (File) msg.obj;
                    IntentUtil.OpenApkFile(getContext(), file);
                    mBtnUpdate.setEnabled(true);
                    mBtnUpdate.setText("更新");
                    mLayoutProgress.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mIsDownloading = false;
                    // After a cancel the dialog is already dismissed and the cancel handler has
                    // deleted the file, so nothing more is done.
                    if (mIsCancled) return;
                    String fileName = msg.obj.toString();
                    FileUtil.deleteFile(fileName);
                    mBtnUpdate.setEnabled(true);
                    mBtnUpdate.setText("更新");
                    mLayoutProgress.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(), "更新失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Reads the APK's signatures without installing it, requires the same package name as this
     * app, and compares both signature arrays as sets, so order and duplicates don't matter. A
     * missing archive, no signatures, a different package or an uninstalled package all give
     * false. For example, installed {A} and archive {A} match, while installed {A} and archive {A,
     * B} do not.
     */
    private boolean isSignedLikeInstalledApp(String path) {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        String packageName = getContext().getPackageName();
        if (!packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when the archive can be parsed and its versionName equals ver exactly; an
     * unreadable file counts as a mismatch.
     */
    private boolean same(String path, String ver) {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            if (ver.equals(packageInfo.versionName)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 下载某个路径文件
     *
     * @param url：           下载链接，即原始存储地址
     * @param saveDirPath：保存到本地路径
     * @param fileName：保存到本地文件名
     * @param mHandler：下载进度主线程通知
     * @return 下载完成返回 true，取消或失败返回 false
     */
    private boolean downloadFile(Context context, String url, String saveDirPath, String fileName, Handler mHandler) {

        System.out.println("url:"+url);
        System.out.println("empty:"+EmptyUtil.isEmpty(url));
        System.out.println("filePath:"+EmptyUtil.isEmpty(saveDirPath));
        System.out.println("fileName:"+EmptyUtil.isEmpty(fileName));
        System.out.println("sdcard:"+FileUtil.isSDCardExist());
        System.out.println("context:"+FileUtil.isHasSDCardPermission(context));

        // Any missing precondition returns false before connecting, which the caller turns into
        // message code 2 and a deleted file.
        if (EmptyUtil.isEmpty(url) || !FileUtil.isSDCardExist() || !FileUtil.isHasSDCardPermission(context) || EmptyUtil.isEmpty(saveDirPath) || EmptyUtil.isEmpty(fileName))
            return false;

        HttpURLConnection hConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutStream = null;
        try {
            System.out.println("try");
            URL urlDownload = new URL(url);
            hConnection = (HttpURLConnection) urlDownload.openConnection();
            //连接超时设置
            hConnection.setConnectTimeout(10 * 1000);
            hConnection.setReadTimeout(20 * 1000);
            hConnection.connect();
            // getContentLength returns -1 when the server sends no length; fileSize is then
            // negative, every computed progress is at most 0, and no progress messages are sent.
            int fileSize = hConnection.getContentLength();
            inputStream = hConnection.getInputStream();
            File fileSave = new File(FileUtil.createDirFile(context, saveDirPath), fileName);
            if (fileSave.exists()) {
                System.out.println("del");
                // Clearing any earlier file makes the write below start from an empty file instead
                // of from old data.
                fileSave.delete();
            }
            fileOutStream = new FileOutputStream(fileSave);
            byte[] bytes = new byte[1024];
            int numSize = 0;
            int lastSize = 0;
            int downloadSize = 0;
            float tempProgress = 0;
            // The cancel flag is checked before every read, so a cancel stops the download after
            // at most one more 1024-byte chunk and returns false.
            while ((!mIsCancled)) {
                numSize = inputStream.read(bytes);
                // read returns -1 at end of stream; a count of 0 is also treated as complete, so
                // the method returns true.
                if (numSize <= 0) {
                    return true;
                }

                downloadSize += numSize;
                // With fileSize 2048, one 1024-byte read gives 0.5 and progress 50, and a second
                // read gives 1.0 and progress 100.
                tempProgress = (float) downloadSize / fileSize;// 记录下载进度
                int progress = (int) (tempProgress * 100);// 进度值
                fileOutStream.write(bytes, 0, numSize);// 写到本地
                // A message is sent only when the whole percent rises, so there are at most about
                // 100 messages however many chunks arrive; 1024 bytes of a 1,000,000-byte file
                // gives 0 and sends nothing.
                if ((null != mHandler) && (progress > lastSize)) {
                    mHandler.sendMessage(mHandler.obtainMessage(0, progress));// 返回下载进度
                    lastSize = progress;
                }
            }

            // 下载被取消
            return false;
        } catch (Exception e) {
            // Any failure, including connect and read timeouts, returns false; the finally block
            // still closes both streams and disconnects on this path and on every early return.
            e.printStackTrace();
            System.out.println("down err");
            return false;
        } finally {
            closeQuietly(fileOutStream);
            closeQuietly(inputStream);
            if (hConnection != null) {
                hConnection.disconnect();
            }
        }
    }

    /**
     * Skips null resources and only logs a failed close instead of throwing, so a failure on one
     * stream does not stop the other from being closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
