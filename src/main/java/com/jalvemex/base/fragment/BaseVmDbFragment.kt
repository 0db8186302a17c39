/*
 * Fragment base that builds its binding and model from the subclass's type arguments and runs
 * setup in a fixed order. onCreateView inflates DB through its static inflate(LayoutInflater,
 * ViewGroup, boolean). onViewCreated ties the binding to the view lifecycle, gets VM, then calls
 * initView, createObserver, the loading-dialog observers and initData. Each resume may post a
 * delayed lazyLoadData on the main-thread handler, and onDestroyView drops anything still pending.
 */
package com.jalvemex.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.jalvemex.base.viewmode.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * 描述　: ViewModel 与 DataBinding 的 Fragment 基类。
 * The model and the binding are created from the class arguments given to this base by the
 * subclass (VM, DB). [lazyLoadData] runs once per view, [lazyLoadTime] ms after the fragment is
 * first resumed.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    /**
     * Main-looper handler, so lazyLoadData runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    //是否第一次加载
    private var isFirst: Boolean = true

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 懒加载
     */
    abstract fun lazyLoadData()

    /**
     * 创建 LiveData 的观察者
     */
    abstract fun createObserver()

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    /**
     * Fragment 执行 onViewCreated 后触发
     */
    open fun initData() {}

    /**
     * 延迟加载的时间（毫秒），防止切换动画还没执行完毕时数据就已经加载好了
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching (false); the fragment manager adds the returned root to
        // container itself.
        mDatabind = createDataBinding(inflater, container)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, so a fragment whose view is recreated, e.g. on return from the
        // back stack, loads again on its next resume.
        isFirst = true
        // With viewLifecycleOwner, the binding stops observing LiveData once the view is
        // destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // Set before initView, createObserver and registerUiChange, which may all read mViewModel.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        registerUiChange()
        initData()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 是否需要懒加载
     */
    private fun onVisible() {
        // During onResume the fragment's lifecycle may still report STARTED, so both states count.
        if (lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (isFirst) {
                isFirst = false
                // Runs after lazyLoadTime(), 300 ms by default. If the view goes first,
                // onDestroyView removes the post and the next onViewCreated re-arms isFirst.
                handler.postDelayed({
                    lazyLoadData()
                }, lazyLoadTime())
            }
        }
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so lazyLoadData never runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * 观察 ViewModel 发出的加载框请求
     */
    private fun registerUiChange() {
        // These observers end with the view, so a recreated view does not stack duplicates. A null
        // message becomes "".
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) {
            showLoading(it ?: "")
        }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) {
            dismissLoading()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // Scoped to the fragment, so view recreation reuses the same VM instance.
        return ViewModelProvider(this).get(getTypeArgument(BaseViewModel::class.java) as Class<VM>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createDataBinding(inflater: LayoutInflater, container: ViewGroup?): DB {
        val clazz = getTypeArgument(ViewDataBinding::class.java)
        // The third parameter must be the primitive boolean type to match the binding's static
        // inflate; getMethod throws NoSuchMethodException otherwise.
        val inflate = clazz.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // Null receiver because inflate is static.
        return inflate.invoke(null, inflater, container, false) as DB
    }

    /**
     * 在子类声明的父类泛型参数中找到 [base] 的子类
     */
    private fun getTypeArgument(base: Class<*>): Class<*> {
        // Walks up from the runtime class and, at each parameterized superclass, returns the first
        // argument that is a subclass of base. E.g. for A : BaseVmDbFragment<MainVm,
        // FragMainBinding> with base ViewDataBinding, it returns FragMainBinding. Type variables
        // are not Class, so they are skipped.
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
        // Reached when no superclass up to Object supplies a concrete matching argument.
        throw IllegalStateException("${javaClass.name} gives no ${base.simpleName} type argument")
    }
}
