// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.GeneralParams (the SDK is not served
// by any registry): the parameters of the accurate recognition.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}
