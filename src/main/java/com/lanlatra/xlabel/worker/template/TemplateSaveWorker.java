/*
 * Saves label templates to the local LitePal database for the user id held in Hawk under
 * "user_id". Each of save, update and saveAs packs the config bean and the element array into one
 * JSON text with "info" and "details" keys. It fills a TemplateSaveBean with size, name and cover,
 * writes it, and reports the row id or a failure message to the attached view. Any exception while
 * building or writing is logged and reported as the same save failure. The isNameDuplicate helpers
 * look up a name among the current user's templates.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.util.JsonUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.TemplateSaveBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class TemplateSaveWorker extends TemplateSaveV2P.Presenter{
    /**
     * The log tag is the full class name.
     */
    private final String TAG = this.getClass().getName();


    /**
     * Returns the id of the first stored template of the current user with exactly this name, or
     * -1 when there is none; the user id comes from Hawk with 0 as the default and is sent as text
     * to fill the query parameter.
     */
    public long isNameDuplicate(String templateName) {
        List<TemplateSaveBean> templateSaveBeans = LitePal.where("userId = ?  and  name=?", Hawk.get("user_id", 0) + "", templateName).find(TemplateSaveBean.class);
        if (templateSaveBeans.size() > 0) {
            return templateSaveBeans.get(0).getId();
        }
        return -1;
    }
    /**
     * Same lookup, but when the first match is the template with the given id it returns -1, so
     * saving a template again under its own name is not a clash; e.g. id 7 matching row 7 gives
     * -1, while id 7 matching row 9 gives 9.
     */
    public long isNameDuplicate(long id ,String templateName) {
        List<TemplateSaveBean> templateSaveBeans = LitePal.where("userId = ?  and name=?", Hawk.get("user_id", 0) + "", templateName).find(TemplateSaveBean.class);
        if (templateSaveBeans.size() > 0) {
            if ((templateSaveBeans.get(0).getId()==id)){
                return -1;
            }else {
                return templateSaveBeans.get(0).getId();
            }
        }
        return -1;
    }

    /**
     * 保存接口
     */
    @Override
    public void save(TemplateConfigBean configBean, String cover,JSONArray details) {

        JSONObject saveTemplateJsonDetail = new JSONObject();
        try {
            saveTemplateJsonDetail.put("info", JsonUtil.object2Json(configBean));
            saveTemplateJsonDetail.put("details", details);

            // 0 is Hawk's default here, meaning no user id is stored, so the save stops with the
            // wait-login message before anything is written.
            int userId = Hawk.get("user_id", 0);
            if (userId==0){
                v.saveFailure(R.string.wait_login);
                return;
            }
            TemplateSaveBean templateSaveBean = new TemplateSaveBean();
            templateSaveBean.setWidth(configBean.getWidth());
            templateSaveBean.setUserId(userId);
            templateSaveBean.setHeight(configBean.getHeight());
            templateSaveBean.setData(saveTemplateJsonDetail.toString());
            templateSaveBean.setCover(cover);
            templateSaveBean.setName(configBean.getName());

            LogUtil.e(TAG, JsonUtil.object2Json(templateSaveBean));
            // save() inserts a new row; on success the generated id is read back from the bean and
            // passed to the view.
            if (templateSaveBean.save()) {
                if(v != null){
                    v.saveSuccess(templateSaveBean.getId());
                }
            } else {
                if(v != null){
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            if(v != null){
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }


    /**
     * 更新模板
     */
    @Override
    public void update(TemplateConfigBean templateConfig, String cover, JSONArray details){
        JSONObject saveTemplateJsonDetail = new JSONObject();
        try {
            saveTemplateJsonDetail.put("info", JsonUtil.object2Json(templateConfig));
            saveTemplateJsonDetail.put("details", details);

            TemplateSaveBean templateSaveBean = new TemplateSaveBean();

            templateSaveBean.setWidth(templateConfig.getWidth());
            templateSaveBean.setHeight(templateConfig.getHeight());
            templateSaveBean.setData(saveTemplateJsonDetail.toString());
            templateSaveBean.setName(templateConfig.getName());
            templateSaveBean.setCover(cover);
            LogUtil.e(TAG, JsonUtil.object2Json(templateSaveBean));
            // Updates the row whose id is the config's templateId; only exactly one changed row
            // counts as success, and the same templateId is reported back rather than a new id.
            if (templateSaveBean.update(templateConfig.getTemplateId()) == 1) {//更新成功
                if(v != null){
                    v.saveSuccess(templateConfig.getTemplateId());
                }
            } else {
                if(v != null){
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            if(v != null){
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }

    /**
     * 另存为
     */
    @Override
    public void saveAs(TemplateConfigBean templateConfig, String cover, JSONArray details,String templateName) {
        JSONObject saveTemplateJsonDetail = new JSONObject();
        try {
            // The new name is written into the caller's config bean first, so the serialized
            // "info" carries it as well as the row's name column.
            templateConfig.setName(templateName);
            saveTemplateJsonDetail.put("info", JsonUtil.object2Json(templateConfig));
            saveTemplateJsonDetail.put("details", details);

            TemplateSaveBean templateSaveBean = new TemplateSaveBean();

            templateSaveBean.setWidth(templateConfig.getWidth());
            templateSaveBean.setHeight(templateConfig.getHeight());
            templateSaveBean.setData(saveTemplateJsonDetail.toString());
            templateSaveBean.setName(templateName);
            int userId = Hawk.get("user_id", 0);
            templateSaveBean.setUserId(userId);
            templateSaveBean.setCover(cover);
            // Always inserts a fresh row, so the template it was copied from is left as it was,
            // and the view receives the new id.
            if (templateSaveBean.save() ) {
                if(v != null){
                    v.saveSuccess(templateSaveBean.getId());
                }
            } else {
                if(v != null){
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            if(v != null){
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }

    }
}
