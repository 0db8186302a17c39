/*
 * Wraps the Baidu OCR SDK's general and accurate basic text recognition so a caller gets one plain
 * string back through a two-method listener. Each entry point builds a params object with
 * direction detection on and the image taken from the given path, then passes it to the OCR
 * instance for the context. The SDK answers through a callback. On success the recognized word
 * entries are joined with newlines and sent to onResult. On failure only the error's message goes
 * to onError.
 */
package com.lanlatra.xlabel.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

public class RecognizeService {
    /**
     * Receives either the newline-joined text or the SDK error message, from inside the SDK's
     * callback.
     */
    public interface ServiceListener{
        void onResult(String result);
        void onError(String error);
    }


    public static void recGeneralBasic(Context context, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder builder = new StringBuilder();
                // Puts "\n" between entries but not after the last, e.g. ["A","B"] gives "A\nB",
                // and an empty word list gives "".
                for (int i = 0; i <= result.getWordList().size() - 1; i++) {
                    builder.append(result.getWordList().get(i).getWords());
                    // 换行
                    if (i != result.getWordList().size() - 1) {
                        builder.append("\n");
                    }
                }
                listener.onResult(builder.toString());
            }

            @Override
            public void onError(OCRError error) {
                // Only the message text reaches the listener, so the rest of the OCRError is
                // dropped.
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * Same flow as recGeneralBasic, but it builds GeneralParams and calls the SDK's accurate
     * recognition. The result joining is identical.
     */
    public static void recAccurateBasic(Context context, String filePath, final ServiceListener listener) {
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i <= result.getWordList().size() - 1; i++) {
                    builder.append(result.getWordList().get(i).getWords());
                    // 换行
                    if (i != result.getWordList().size() - 1) {
                        builder.append("\n");
                    }
                }
                listener.onResult(builder.toString());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }
}
