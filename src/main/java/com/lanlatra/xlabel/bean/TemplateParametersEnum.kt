package com.lanlatra.xlabel.bean

/**
 * Each constant names one template parameter, and its position sets its ordinal.
 */
enum class TemplateParametersEnum {
    //机器型号
    MACHINE_TYPE,
    //打印模式
    PRINT_MODE,
    //撕纸方式
    TEARING_METHOD,
}
