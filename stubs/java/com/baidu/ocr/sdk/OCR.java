// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.OCR (the SDK is not served by any registry
// and its cloud service cannot be reached). Sign-in with ak/sk answers with a token made here.
// Recognition hands the picture on to Debian's tesseract (package tesseract-ocr), run as a
// process; each non-blank line it prints becomes one WordSimple. Without tesseract the listener
// gets onError. The program and its languages can be set with the system properties
// ocr.tesseract (default "tesseract") and ocr.tesseract.langs (default: chi_sim and eng, those
// installed).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class OCR {

    public static final int ERROR_PARAM = 1;
    public static final int ERROR_NO_ENGINE = 2;
    public static final int ERROR_ENGINE = 3;

    private static OCR instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ocr-tesseract");
        t.setDaemon(true);
        return t;
    });

    private OCR(Context context) {
        this.context = context;
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Signs in with the app's key pair and answers with an access token. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
            post(() -> listener.onError(new OCRError(ERROR_PARAM, "ak and sk must not be empty")));
            return;
        }
        // The Baidu SDK obtains the token from Baidu's authorisation service over the network;
        // here a random UUID is made locally, so any non-empty ak and sk succeed, and the answer
        // still goes through the main-thread handler.
        AccessToken token = new AccessToken(UUID.randomUUID().toString());
        post(() -> listener.onResult(token));
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    /**
     * The Baidu SDK sends this to its separate high-accuracy cloud recognition; here it takes the
     * same local tesseract path as recognizeGeneralBasic, so both give the same result for the
     * same picture.
     */
    public void recognizeAccurateBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    private void recognize(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        // Unlike the SDK, which uploads the picture to Baidu's cloud, recognition runs tesseract
        // locally on one daemon worker thread, so requests are handled one at a time in the order
        // they were made.
        worker.execute(() -> {
            try {
                GeneralResult result = runTesseract(params);
                post(() -> listener.onResult(result));
            } catch (OCRError e) {
                post(() -> listener.onError(e));
            }
        });
    }

    private GeneralResult runTesseract(GeneralBasicParams params) throws OCRError {
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            throw new OCRError(ERROR_PARAM, "image file not found: " + image);
        }
        String program = System.getProperty("ocr.tesseract", "tesseract");
        List<String> langs = languages(program);
        List<String> command = new ArrayList<>();
        command.add(program);
        command.add(image.getAbsolutePath());
        command.add("stdout");
        if (!langs.isEmpty()) {
            command.add("-l");
            command.add(String.join("+", langs));
        }
        // In the SDK the service detects the text's direction; here the flag only switches
        // tesseract to page segmentation mode 1, and only when the osd data is installed,
        // otherwise it has no effect.
        if (params.isDetectDirection() && installedLanguages(program).contains("osd")) {
            // page segmentation with orientation detection
            command.add("--psm");
            command.add("1");
        }
        File errors = null;
        try {
            errors = File.createTempFile("tesseract", ".err", context.getCacheDir());
            Process process = new ProcessBuilder(command)
                    .redirectError(errors)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
            byte[] out = process.getInputStream().readAllBytes();
            if (!process.waitFor(120, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new OCRError(ERROR_ENGINE, "tesseract did not finish");
            }
            if (process.exitValue() != 0) {
                String message = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
                throw new OCRError(ERROR_ENGINE, "tesseract failed: " + message);
            }
            List<WordSimple> words = new ArrayList<>();
            for (String line : new String(out, StandardCharsets.UTF_8).split("\n")) {
                String text = line.trim();
                if (!text.isEmpty()) {
                    words.add(new WordSimple(text));
                }
            }
            return new GeneralResult(words);
        } catch (IOException e) {
            throw new OCRError(ERROR_NO_ENGINE, "text recognition is not available (tesseract: " + e.getMessage() + ")", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(ERROR_ENGINE, "text recognition was interrupted", e);
        } finally {
            if (errors != null) {
                errors.delete();
            }
        }
    }

    private List<String> languages(String program) throws OCRError {
        String wanted = System.getProperty("ocr.tesseract.langs");
        List<String> installed = installedLanguages(program);
        List<String> langs = new ArrayList<>();
        if (wanted != null && !wanted.isEmpty()) {
            for (String l : wanted.split("\\+")) {
                langs.add(l.trim());
            }
            return langs;
        }
        for (String l : new String[]{"chi_sim", "eng"}) {
            if (installed.contains(l)) {
                langs.add(l);
            }
        }
        return langs;
    }

    private List<String> installed;

    private synchronized List<String> installedLanguages(String program) throws OCRError {
        if (installed != null) {
            return installed;
        }
        try {
            Process process = new ProcessBuilder(program, "--list-langs").redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor(30, TimeUnit.SECONDS);
            List<String> langs = new ArrayList<>();
            String[] lines = out.split("\n");
            // the first line names the folder, the others one language each
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].trim().isEmpty()) {
                    langs.add(lines[i].trim());
                }
            }
            installed = langs;
            return langs;
        } catch (IOException e) {
            throw new OCRError(ERROR_NO_ENGINE, "text recognition is not available (tesseract: " + e.getMessage() + ")", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(ERROR_ENGINE, "text recognition was interrupted", e);
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
