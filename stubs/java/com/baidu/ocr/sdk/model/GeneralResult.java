// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.GeneralResult (the SDK is not served by
// any registry): the lines recognised in a picture, top to bottom.
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {

    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
