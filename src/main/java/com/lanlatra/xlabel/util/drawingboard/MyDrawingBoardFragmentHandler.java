/*
 * Runs on the thread that creates the handler and steps one drawing board through its first
 * render. DRAW_LABELS draws the background and adds one control view per parsed label. It then
 * either reports completion or, for a board tied to an Excel file, sends ANALYSIS_EXCEL_DATA to
 * parse that file on the thread pool once storage access is granted. ANALYSIS_EXCEL_DATA_RESULT
 * refreshes the Excel bindings and reports completion. Completion reaches the activity's handler
 * as INIT_DRAW_COMPLETE carrying the board's position, which lets the activity count finished
 * boards.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.databinding.FragmentDrawingBoardBinding;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;

import java.lang.ref.WeakReference;

public class MyDrawingBoardFragmentHandler extends Handler {
    public static final int DRAW_LABELS = 0;                   //绘制标签
    public static final int ANALYSIS_EXCEL_DATA = 1;          //excel文件数据封装
    public static final int ANALYSIS_EXCEL_DATA_RESULT = 2;   //excel文件数据解析结果
    public static final int EXCEL_DATA_DOWNLOAD = 3;           //excel文件下载结果

    //持有弱引用DrawingBoardFragment,GC回收时会被回收掉.
    private final WeakReference<DrawingBoardFragment> fragmentRef;
    /**
     * The binding is held weakly as well, and each use re-reads it because it can be cleared while
     * the fragment still exists.
     */
    private final WeakReference<FragmentDrawingBoardBinding> bindingWeakReference;

    /**
     * Both references may be null; a null fragment makes every message a no-op, and a null binding
     * skips view insertion only.
     */
    public MyDrawingBoardFragmentHandler(@Nullable DrawingBoardFragment fragment, @Nullable FragmentDrawingBoardBinding bindingView) {
        fragmentRef = new WeakReference<DrawingBoardFragment>(fragment);
        bindingWeakReference = new WeakReference<FragmentDrawingBoardBinding>(bindingView);
    }
    @Override
    public void handleMessage(@NonNull Message msg) {
        // A collected fragment drops the message, so no completion is reported for that board.
        DrawingBoardFragment fragment = fragmentRef.get();
        if (fragment==null){
            //弱引用是否已经被回收
            return;
        }
        switch (msg.what) {
            case DRAW_LABELS:
                // Logs the elapsed time since fragment.start, then resets start so each phase is
                // timed separately.
                Log.e("hzq","解析耗时 -- "+(System.currentTimeMillis()-fragment.start));
                fragment.start=System.currentTimeMillis();

                //绘制画布背景
                fragment.initCanvasBg();

                Log.e("hzq","绘制画布耗时 -- "+(System.currentTimeMillis()-fragment.start));
                fragment.start=System.currentTimeMillis();
                //绘制标签
                if (fragment.labelAttributeBeanList != null) {
                    Log.e("hzq","数据解析数量为 -> "+fragment.labelAttributeBeanList.size());
                    for (final LabelAttributeBean bean : fragment.labelAttributeBeanList) {
                        // Every type except 10 is created directly from its bean. Type 10 is
                        // created with default attributes and patched after layout.
                        if (bean.getLabelType() != 10) {
                            final LabelBaseControlView view = fragment.drawingBoardManager.createLabel(bean.getLabelType(), bean, fragment.drawingBoardManager);
                            if (bindingWeakReference.get()!=null){
                                // Views are only added while the binding is alive; otherwise the
                                // created view is discarded.
                                bindingWeakReference.get().layoutDrawingBoard.addView(view, false);
                            }
                        } else {

                            /**
                             * excel标签先创建默认视图，再复制原属性
                             */
                            final LabelBaseControlView view = fragment.drawingBoardManager.createLabel(bean.getLabelType(), null, fragment.drawingBoardManager);
                            if (bindingWeakReference.get()!=null){
                                bindingWeakReference.get().layoutDrawingBoard.addView(view, false);
                            }
                            // Runs after the view is laid out, so the default view's own
                            // attributes and offsets are available to merge.
                            view.post(() -> {
                                final LabelBaseControlView itemView = view;
                                LabelAttributeBean originalBean = itemView.getLabelAttribute();
                                // The locking state is read before onAttributeCopy and applied
                                // again afterwards, so the copy cannot change it.
                                boolean locking = bean.isLocking();
                                // The saved offset is shifted by the default view's offset minus
                                // three touch limits. For example, with saved X 100, default X 40
                                // and limit 10, the new X is 100 + 40 − 30 = 110.
                                bean.setTranslationX(bean.getTranslationX() + originalBean.getTranslationX() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                                bean.setTranslationY(bean.getTranslationY() + originalBean.getTranslationY() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                                itemView.onAttributeCopy(bean);
                                itemView.setLockingState(locking, true);
                            });
                        }

                    }
                    //画布背景存在excel文件路径时解析excel
                    if (fragment.canvasBgBean != null && !TextUtils.isEmpty(fragment.canvasBgBean.getExeclFilePath())&&fragment.type!=3) {
                        //长时间执行的任务使用子线程执行
                        sendEmptyMessage(ANALYSIS_EXCEL_DATA);
                    } else {
                        Log.e("hzq","绘制标签耗时 -- "+(System.currentTimeMillis()-fragment.start));
                        // Posting through the board layout delays the completion report to a later
                        // main-thread pass instead of sending it during this message.
                        FragmentDrawingBoardBinding binding = bindingWeakReference.get();
                        if (binding != null) {
                            binding.layoutDrawingBoard.post(()->{
                                notifyDrawingCompletion(fragment);
                            });
                        } else {
                            notifyDrawingCompletion(fragment);
                        }
                    }
                }
                break;
            case ANALYSIS_EXCEL_DATA:
                //获取本地读写权限
                if (fragment.getActivity() == null) {
                    break;
                }
                // The permission check needs the hosting DrawingBoardActivity, so this step quits
                // without a host.
                boolean isHasPermission = ((DrawingBoardActivity) fragment.getActivity()).hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //解析excel文件并封装对象
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// Android 11 或更高版本
                    // On Android 11 and later, parsing needs both all-files access and the legacy
                    // read/write permissions. The board reports completion only after
                    // ANALYSIS_EXCEL_DATA_RESULT arrives.
                    if (Environment.isExternalStorageManager()&&isHasPermission) {
                        //首先确认当前是否能进行文件读写
                        //获取成功---进行解析excel文件
                        TemplateThreadPoolManager.INSTANCE.executeRunnable(()->{
                            fragment.initParsingExcelPath();
                        });
                    } else {
                        Log.e("hzq", "没有权限，先申请权限在执行后续逻辑");
                        ((DrawingBoardActivity) fragment.getActivity()).handler.removeMessages(MyDrawingBoardActivityHandler.INIT_EXCEL_PERMISSION);
                        ((DrawingBoardActivity) fragment.getActivity()).handler.sendEmptyMessageDelayed(MyDrawingBoardActivityHandler.INIT_EXCEL_PERMISSION, 500);
                    }
                } else {// Android 10 或更低版本
                    // Removing any pending request before the 500 ms delayed send collapses
                    // repeated checks from several boards into one permission request.
                    if (!isHasPermission) {
                        Log.e("hzq", "没有权限，先申请权限在执行后续逻辑");
                        ((DrawingBoardActivity) fragment.getActivity()).handler.removeMessages(MyDrawingBoardActivityHandler.INIT_EXCEL_PERMISSION);
                        ((DrawingBoardActivity) fragment.getActivity()).handler.sendEmptyMessageDelayed(MyDrawingBoardActivityHandler.INIT_EXCEL_PERMISSION, 500);
                    } else {
                        //获取成功---进行解析excel文件
                        TemplateThreadPoolManager.INSTANCE.executeRunnable(()->{
                            fragment.initParsingExcelPath();
                        });
                    }
                }


                break;
            case ANALYSIS_EXCEL_DATA_RESULT:
                // The binding refresh is posted to the layout and runs only if a change event was
                // prepared; the completion below is sent regardless.
                if (fragment.initExcelBindChangeEvent!=null&&bindingWeakReference.get()!=null){
                    bindingWeakReference.get().layoutDrawingBoard.post(()->{
                        fragment.refreshInitExcelBind();
                    });
                }
                notifyDrawingCompletion(fragment);
                break;
        }
    }

    //通知画板activity当前画板绘制完成
    private void notifyDrawingCompletion(DrawingBoardFragment fragment) {
        //消息通知到画板activity
        if (fragment!=null&&fragment.getActivity()!=null&&((DrawingBoardActivity)fragment.getActivity()).handler!=null){
            // Uses the fragment's position as the payload, which the activity logs while counting
            // down its remaining boards.
            Message message = Message.obtain();
            message.what = MyDrawingBoardActivityHandler.INIT_DRAW_COMPLETE;
            message.obj = fragment.position;
            ((DrawingBoardActivity)fragment.getActivity()).sendMessageToHandler(message);
        }
    }
}
