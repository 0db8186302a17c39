/*
 * Generic state of one drawing-board element: identity, type, selection, lock, rotation, stretch
 * direction, size, position, and an element-specific payload of type T in ext. Instances come from
 * the public no-arg constructor or from Builder.build. The builder path also passes id and label
 * type to the Operation constructor, and getOperationId reports the id kept here. Builder draws a
 * fresh id from TemplateUtil.generateLabelID when created and defaults to a 300 by 300 element of
 * type 1 at translation 0. The setters change any of these values later without checks.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import com.lanlatra.xlabel.bean.drawingBoard.op.Operation;
import com.lanlatra.xlabel.util.drawingboard.TemplateUtil;

import java.io.Serializable;

/**
 * 表示标签的基础类 需要继承 当前类
 *
 * @param <T>
 */
public class LabelAttributeBean<T>  extends Operation implements Serializable, Cloneable {
    /**
     * 记录标签id
     */
    private int id;
    /**
     * 记录当前标签类型
     */
    private int LabelType;
    /**
     * 记录是否选中
     */
    private boolean select;
    /**
     * 标签锁定
     * true 锁定  false解锁
     */
    private boolean locking;
    /**
     * 记录旋转角度
     */
    private int rotationAngle;
    /**
     * 拉伸方向
     */
    private int stretchDirection;
    /**
     * 存放对应的具体模板的信息
     */
    private T ext;
    /**
     * 标签宽
     */
    private int width;
    /**
     * 标签高
     */
    private int height;

    /**
     * 设置x坐标轴指标
     */
    private float translationX;
    /**
     * 设置y坐标轴指标
     */
    private float translationY;

    /**
     * 数据备份的初始X坐标
     */
    private float initTranslationX;
    /**
     * 数据备份的初始Y坐标
     */
    private float initTranslationY;

    /**
     * 是否打印，true-打印，false-不打印
     */
    private boolean takePrint = true;

    /**
     * 不进行rbush碰撞检测，防止线段，三角形等出现擦除不掉的问题 true代表需要进行RBush碰检测，false为不是需要进行碰撞检测
     */
    private boolean drawEnable = true;

    /**
     * Leaves every field at its initializer: id 0, type 0, takePrint and drawEnable true, ext
     * null. The superclass is built through its own no-argument constructor, so it gets no id or
     * type from here.
     */
    public LabelAttributeBean() {
    }

    /**
     * Only reachable through Builder.build. The builder parameter is raw, so ext is cast to T
     * unchecked, and a payload of another type would only fail with ClassCastException where it is
     * used as T. drawEnable is not copied and keeps its initial true. takePrint starts true from
     * its initializer and is then replaced by the builder's value.
     */
    private LabelAttributeBean(Builder builder) {
        super(builder.id, builder.labelType);
        id = builder.id;
        LabelType = builder.labelType;
        select = builder.select;
        locking = builder.locking;
        rotationAngle = builder.rotationAngle;
        stretchDirection = builder.stretchDirection;
        translationX = builder.translationX;
        translationY = builder.translationY;
        ext = (T) builder.ext;
        width = builder.width;
        height = builder.height;
        takePrint = builder.takePrint;
        initTranslationX = builder.initTranslationX;
        initTranslationY = builder.initTranslationY;
    }


    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabelType() {
        return LabelType;
    }

    public void setLabelType(int labelType) {
        LabelType = labelType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public int getStretchDirection() {
        return stretchDirection;
    }

    public void setStretchDirection(int stretchDirection) {
        this.stretchDirection = stretchDirection;
    }

    public T getExt() {
        return ext;
    }

    public void setExt(T ext) {
        this.ext = ext;
    }

    /**
     * Translation and initial translation are independent fields, so moving the element through
     * these setters leaves initTranslationX and initTranslationY unchanged.
     */
    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * Returns the current id field, so a later setId also changes the operation id reported here.
     */
    @Override
    public int getOperationId() {
        return id;
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    public void setTakePrint(boolean takePrint) {
        this.takePrint = takePrint;
    }

    /**
     * drawEnable has no builder setter; it can only be turned off through this setter after
     * construction.
     */
    public boolean isDrawEnable() {
        return drawEnable;
    }

    public void setDrawEnable(boolean drawEnable) {
        this.drawEnable = drawEnable;
    }

    public float getInitTranslationX() {
        return initTranslationX;
    }

    public void setInitTranslationX(float initTranslationX) {
        this.initTranslationX = initTranslationX;
    }

    public float getInitTranslationY() {
        return initTranslationY;
    }

    public void setInitTranslationY(float initTranslationY) {
        this.initTranslationY = initTranslationY;
    }

    public static class Builder<T> {
        /**
         * Evaluated once when the Builder is created, so each builder uses up one generated id
         * even if setId replaces it. Several build calls on one builder produce beans with the
         * same id.
         */
        private int id = TemplateUtil.generateLabelID();
        private int labelType = 1;
        private boolean select = false;
        private boolean locking = false;
        private int rotationAngle = 0;
        private int stretchDirection = 0;


        private float initTranslationX = 0f;
        private float initTranslationY = 0f;
        /**
         * Default size is 300 by 300. translationX and translationY are left at the Java default
         * of 0, like the initial translation backup.
         */
        private int width = 300;
        private int height = 300;

        private boolean takePrint = true;
        /**
         * ext has no default, so a label built without setExt carries a null payload.
         */
        private T ext;
        private float translationX;
        private float translationY;


        public Builder() {
        }

        /**
         * Returns a bean typed with the builder's T, so the payload type chosen for the builder
         * carries over to the result.
         */
        public LabelAttributeBean<T> build() {
            return new LabelAttributeBean<>(this);
        }

        public Builder<T> setLabelType(int labelType) {
            this.labelType = labelType;
            return this;
        }

        public Builder<T> setSelect(boolean select) {
            this.select = select;
            return this;
        }

        public Builder<T> setLocking(boolean locking) {
            this.locking = locking;
            return this;
        }

        public Builder<T> setRotationAngle(int rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder<T> setStretchDirection(int stretchDirection) {
            this.stretchDirection = stretchDirection;
            return this;
        }

        public Builder<T> setExt(T ext) {
            this.ext = ext;
            return this;
        }

        public Builder<T> setTranslationX(float translationX) {
            this.translationX = translationX;
            return this;
        }

        public Builder<T> setTranslationY(float translationY) {
            this.translationY = translationY;
            return this;
        }

        public Builder<T> setId(int id) {
            this.id = id;
            return this;
        }

        public Builder<T> setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder<T> setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder<T> setTakePrint(boolean takePrint) {
            this.takePrint = takePrint;
            return this;
        }

        /**
         * Read-only accessors that expose the builder's current rotation, width and height before
         * build; only these three values have getters.
         */
        public int getRotationAngle() {
            return rotationAngle;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Initial translation is set separately from translationX and translationY, and setting
         * one pair does not fill in the other.
         */
        public Builder<T> setInitTranslationX(float initTranslationX) {
            this.initTranslationX = initTranslationX;
            return this;
        }

        public Builder<T> setInitTranslationY(float initTranslationY) {
            this.initTranslationY = initTranslationY;
            return this;
        }
    }
}
