/*
 * Loads the user's picture-text items from the platform and lets the user add, replace, caption
 * and delete them, then saves them one request at a time. mPhotoList is shared by the adapter and
 * every callback. mReplacePosition tells onActivityResult whether a picked picture replaces an
 * item or appends a new one. mSaving counts the pending saves down. Items whose save failed are
 * collected in mUnsaved and merged into the list that is fetched again after the save.
 */
package com.calberia.juxian.activity.pictext;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.calberia.juxian.R;
import com.calberia.juxian.adapter.PhotoEditTextAdapter;
import com.calberia.juxian.bean.PhotoBean;
import com.calberia.juxian.listener.DialogDismissListener;
import com.calberia.juxian.util.CommonUtils;
import com.calberia.juxian.util.DialogUtils;
import com.calberia.juxian.util.LogUtils;
import com.calberia.juxian.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.tidemedia.juxian.bean.NetConstant;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播: 一组带说明的图片. 已上传的只能改说明, 新加的可以换图; 保存时逐条提交到平台.
 * 由 JxEntryManager 的发布菜单打开 (extras userid, companyid).
 */
public class PicTextEditActivity extends AppCompatActivity implements DialogDismissListener, PhotoEditTextAdapter.PathListener {

    private static final String TAG = "PicTextEditActivity";

    private ListView mListView;
    private List<PhotoBean> mPhotoList = new ArrayList<>();
    private PhotoEditTextAdapter mAdapter;
    private String userId, companyId;
    // 换图的位置, -1 表示新加一条
    private int mReplacePosition = -1;
    /**
     * Zero when idle. Set to the list size when a save starts and decremented as each request
     * finishes; while it is non-zero, save does nothing.
     */
    private int mSaving = 0;
    /**
     * A single failed item is enough to make the final toast report failure.
     */
    private boolean mSaveFailed;
    // 本次保存没有成功的条目, 重新拉取列表后保留
    private List<PhotoBean> mUnsaved = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juxian_activity_pic_text_edit);
        userId = getIntent().getStringExtra("userid");
        companyId = getIntent().getStringExtra("companyid");
        mListView = (ListView) findViewById(R.id.lv_pictext);
        mAdapter = new PhotoEditTextAdapter(this, mPhotoList);
        mAdapter.setOnPathListener(this);
        mListView.setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so the picked picture is appended even if the previous pick replaced an
                // item.
                mReplacePosition = -1;
                DialogUtils.showSinglePictureDialog(PicTextEditActivity.this, PicTextEditActivity.this, 1);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Initial load of the items already on the platform.
        getPicTextList();
    }

    /**
     * 列表变动后重新设置适配器
     */
    private void refresh() {
        // Setting the adapter again makes the ListView rebuild its rows from mPhotoList.
        mListView.setAdapter(mAdapter);
    }

    private void getPicTextList() {
        RequestParams params = new RequestParams(NetConstant.PICTEXT_LIST);
        params.addBodyParameter("userid", "" + userId);
        params.addBodyParameter("companyid", "" + companyId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, "图文列表     " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 200) {
                        List<PhotoBean> list = new Gson().fromJson(jsonObject.getJSONArray("result").toString(),
                                new TypeToken<List<PhotoBean>>() {
                                }.getType());
                        // The list is refilled in place because the adapter was given this same
                        // list object.
                        mPhotoList.clear();
                        mPhotoList.addAll(list);
                        // Failed items override fresh data. For example, if the platform returns
                        // ids 5 and 7 while mUnsaved holds a recaptioned id 7 and a new id 0, the
                        // local id 7 replaces the fetched one and the id 0 item, which never
                        // matches, is appended: 5, 7 (local), new.
                        for (PhotoBean failed : mUnsaved) {
                            boolean replaced = false;
                            for (int i = 0; i < mPhotoList.size() && failed.getId() != 0; i++) {
                                if (mPhotoList.get(i).getId() == failed.getId()) {
                                    mPhotoList.set(i, failed);
                                    replaced = true;
                                    break;
                                }
                            }
                            if (!replaced) {
                                mPhotoList.add(failed);
                            }
                        }
                        refresh();
                    } else {
                        ToastUtils.displayToast(PicTextEditActivity.this, jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.displayToast(PicTextEditActivity.this, "网络不稳定，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after onSuccess has merged, so each failure is merged once. On an error or
                // a non-200 status the failed items are dropped as well.
                mUnsaved.clear();
            }
        });
    }

    @Override
    public void onDialogEvents(int whichCase, int code) {
        // whichCase isn't checked because every dialog on this screen is opened as case 1.
        CommonUtils.pickPicture(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = CommonUtils.pickedPicture(this, requestCode, resultCode, data);
        if (path == null) {
            return;
        }
        // -1, or a position no longer in the list, appends a new item instead.
        if (mReplacePosition >= 0 && mReplacePosition < mPhotoList.size()) {
            // The replaced item keeps its id and caption.
            mPhotoList.get(mReplacePosition).setSource(path);
        } else {
            mPhotoList.add(new PhotoBean(0, path, ""));
        }
        refresh();
    }

    /**
     * 点未上传的图片: 换一张
     */
    @Override
    public void onAddPath(int position, PhotoBean photoBean) {
        mReplacePosition = position;
        DialogUtils.showSinglePictureDialog(this, this, 1);
    }

    /**
     * 删除: 已上传的先从平台删掉
     */
    @Override
    public void onPathDeleted(final int position, int id) {
        // Items with id 0 exist only locally and are removed at once.
        if (id == 0) {
            mPhotoList.remove(position);
            refresh();
            return;
        }
        RequestParams params = new RequestParams(NetConstant.PICTEXT_DELETE);
        params.addBodyParameter("userid", "" + userId);
        params.addBodyParameter("id", "" + id);
        // The bean is captured so that removal by object, after the response, still hits the right
        // item even if positions have shifted.
        final PhotoBean bean = mPhotoList.get(position);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 200) {
                        mPhotoList.remove(bean);
                        refresh();
                    } else {
                        ToastUtils.displayToast(PicTextEditActivity.this, jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.displayToast(PicTextEditActivity.this, "删除失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 逐条提交 (按列表的先后): 新加的带图片文件, 已上传的只提交说明; 全部完成后重新拉取列表
     */
    private void save() {
        // Ignores taps while a save is running.
        if (mSaving > 0) {
            return;
        }
        if (mPhotoList.isEmpty()) {
            ToastUtils.displayToast(this, "请添加图片");
            return;
        }
        // For example, three items give mSaving 3. After each item finishes, the count drops and
        // the next item starts: 3 to 2 and item 1, 2 to 1 and item 2, 1 to 0 and the final toast.
        mSaving = mPhotoList.size();
        mSaveFailed = false;
        saveItem(0);
    }

    /**
     * 一条保存完再保存下一条（平台按到达的先后排序），最后一条之后提示
     */
    private void saveItem(final int index) {
        // index must be within the list. save starts at 0, and onFinished checks the bound before
        // moving on.
        final PhotoBean bean = mPhotoList.get(index);
        RequestParams params = new RequestParams(NetConstant.PICTEXT_SAVE);
        params.setMultipart(true);
        params.addBodyParameter("userid", "" + userId);
        params.addBodyParameter("companyid", "" + companyId);
        // Id 0 marks a new item, and only that case attaches the picture file.
        params.addBodyParameter("id", "" + bean.getId());
        // A null caption is sent as empty.
        params.addBodyParameter("content", bean.getContent() == null ? "" : bean.getContent());
        if (bean.getId() == 0) {
            params.addBodyParameter("file", new File(bean.getSource()));
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, "保存图文     " + result);
                try {
                    // A non-200 status or an unparsable response counts as a failure.
                    if (new JSONObject(result).getInt("status") != 200) {
                        mSaveFailed = true;
                        mUnsaved.add(bean);
                    }
                } catch (Exception e) {
                    mSaveFailed = true;
                    mUnsaved.add(bean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mSaveFailed = true;
                mUnsaved.add(bean);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows every outcome, so the chain continues past failed items.
                mSaving--;
                if (mSaving > 0 && index + 1 < mPhotoList.size()) {
                    saveItem(index + 1);
                } else {
                    // Reset to 0 even when the loop stopped early because the list shrank, so a
                    // later save is allowed.
                    mSaving = 0;
                    ToastUtils.displayToast(PicTextEditActivity.this, mSaveFailed ? "保存失败，请稍后重试" : "保存成功");
                    // The refetch merges mUnsaved back in, then clears it.
                    getPicTextList();
                }
            }
        });
    }
}
