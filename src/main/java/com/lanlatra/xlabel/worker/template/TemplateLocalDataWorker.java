/*
 * Reads a JSON array from an app asset, parses it into template beans and passes them to the view.
 * Any error is only printed, and the view is not told.
 */
package com.lanlatra.xlabel.worker.template;

import android.content.Context;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.util.JsonUtil;
import com.lanlatra.xlabel.bean.LocalTemplateBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class TemplateLocalDataWorker extends TemplateLocalDataV2P.Presenter {

    @Override
    public void getLocalTemplate(Context context, String fileName) {
        try {
            String jsonString = "";
            try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
                 BufferedReader bufReader = new BufferedReader(inputReader)) {
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    // readLine drops line endings, so the lines are joined with no separator
                    // between them.
                    jsonString += line;
                }
            }
            List<LocalTemplateBean> data = JsonUtil.fromJsonArray(jsonString, LocalTemplateBean.class);
            if (v != null) {
                v.getLocalTemplateDataSuccess(data);
            }
            // Logging runs after the view gets the data, so an exception here is caught without
            // affecting what was delivered.
            LogUtil.e("t", "size=" + data.size() + "   data=" + data.get(0).getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
