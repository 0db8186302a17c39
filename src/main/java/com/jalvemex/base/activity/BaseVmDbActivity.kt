package com.jalvemex.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jalvemex.base.viewmode.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * 描述　: ViewModel 与 DataBinding 的 Activity 基类。
 * The model and the binding are created from the class arguments given to this base by the
 * subclass (VM, DB): the binding through DB's static inflate(LayoutInflater), the model through
 * a ViewModelProvider of this activity.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 创建 LiveData 的观察者
     */
    abstract fun createObserver()

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    /**
     * 状态栏，在 initView 之前调用
     */
    open fun initImmersionBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = createDataBinding()
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        mViewModel = createViewModel()
        initImmersionBar()
        initView(savedInstanceState)
        createObserver()
        registerUiChange()
    }

    /**
     * 观察 ViewModel 发出的加载框请求
     */
    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observe(this) {
            showLoading(it ?: "")
        }
        mViewModel.loadingChange.dismissDialog.observe(this) {
            dismissLoading()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getTypeArgument(BaseViewModel::class.java) as Class<VM>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createDataBinding(): DB {
        val clazz = getTypeArgument(ViewDataBinding::class.java)
        val inflate = clazz.getMethod("inflate", LayoutInflater::class.java)
        return inflate.invoke(null, layoutInflater) as DB
    }

    /**
     * 在子类声明的父类泛型参数中找到 [base] 的子类
     */
    private fun getTypeArgument(base: Class<*>): Class<*> {
        var type = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach {
                    if (it is Class<*> && base.isAssignableFrom(it)) {
                        return it
                    }
                }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        throw IllegalStateException("${javaClass.name} gives no ${base.simpleName} type argument")
    }
}
