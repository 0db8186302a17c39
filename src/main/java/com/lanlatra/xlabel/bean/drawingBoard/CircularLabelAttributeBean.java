/*
 * Holds the geometry and style of one shape element: fill flag, border width, width, height and a
 * shape code. A nested Builder supplies defaults, and build passes it to the public constructor,
 * which copies the five values. The setters change them afterwards with no check.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class CircularLabelAttributeBean implements Serializable {

    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * without going through the setters.
     */
    boolean isFill;
    float borderWidth;
    float circularWidth;
    float circularHeight;
    /**
     * 0代表圆形，1代表椭圆
     * 3代表三角形， 4代表矩形
     */
    int shapeType;

    public CircularLabelAttributeBean(Builder builder) {
        isFill = builder.isFill;
        borderWidth = builder.borderWidth;
        circularWidth = builder.circularWidth;
        circularHeight = builder.circularHeight;
        shapeType = builder.shapeType;
    }

    //是否填充
     public boolean isFill() {
         return isFill;
     }


     public void setFill(boolean fill) {
         isFill = fill;
     }

     //边框线宽
     public float getBorderWidth() {
         return borderWidth;
     }

     public void setBorderWidth(float borderWidth) {
         this.borderWidth = borderWidth;
     }

     //宽
     public float getCircularWidth() {
         return circularWidth;
     }

     public void setCircularWidth(float circularWidth) {
         this.circularWidth = circularWidth;
     }

     //高
     public float getCircularHeight() {
         return circularHeight;
     }

     public void setCircularHeight(float circularHeight) {
         this.circularHeight = circularHeight;
     }

     public int getShapeType() {
         return shapeType;
     }

     public void setShapeType(int shapeType) {
         this.shapeType = shapeType;
     }


     /**
      * Defaults give an unfilled 15 by 15 shape with a 0.5 border and shape code 3, which the
      * field comment lists as a triangle. No shapeType range is enforced, so codes outside 0, 1, 3
      * and 4 are stored as given.
      */
     public static class Builder {
        boolean isFill = false;
        float borderWidth = 0.5f;
        float circularWidth = 15f;
        float circularHeight = 15f;
        int shapeType = 3;

        public Builder() {
        }

        /**
         * Each call copies the builder's current values into a new bean.
         */
        public CircularLabelAttributeBean build(){
            return new CircularLabelAttributeBean(this);
        }


         public Builder setFill(boolean fill) {
             isFill = fill;
             return this;
         }

         public Builder setBorderWidth(float borderWidth) {
             this.borderWidth = borderWidth;
             return this;
         }

         public Builder setCircularWidth(float circularWidth) {
             this.circularWidth = circularWidth;
             return this;
         }

         public Builder setCircularHeight(float circularHeight) {
             this.circularHeight = circularHeight;
             return this;
         }

         public Builder setShapeType(int shapeType) {
             this.shapeType = shapeType;
             return this;
         }
     }








}
