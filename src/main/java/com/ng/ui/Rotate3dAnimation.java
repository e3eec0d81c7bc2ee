/*
 * Turns a view about the vertical axis through a given center while moving it along the depth
 * axis, both interpolated linearly over the animation's progress. The Camera is created in
 * initialize, so applyTransformation depends on initialize having run first.
 */
package com.ng.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 可以设定旋转角度和方向的动画效果
 */
public final class Rotate3dAnimation extends Animation {
    private float centerX;
    private float centerY;
    private float fromDegrees;
    private float toDegrees;
    private float fromDepth;
    private float toDepth;
    private Camera camera;
    
    public Rotate3dAnimation(float cX, float cY, float fromdegree, float todegree, float fromD, float toD) {
        centerX = cX;
        centerY = cY;
        fromDegrees = fromdegree;
        toDegrees = todegree;
        fromDepth = fromD;
        toDepth = toD;   
    }

    @Override
    protected final void applyTransformation(float f, Transformation t) {
        // Linear interpolation over progress f from 0 to 1; for example, from 0 to 90 degrees at f
        // = 0.5 gives 45.
        float f1 = fromDegrees + (toDegrees - fromDegrees) * f; // 角度
        float f2 = fromDepth + (toDepth - fromDepth) * f; // 深度
        
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0F, 0.0F, f2);
        camera.rotateY(f1); // 绕Y轴旋转
        // The camera writes its combined depth move and rotation into the transformation's own
        // matrix; save and restore keep each frame from adding to the one before.
        camera.getMatrix(matrix);
        camera.restore();
        
        // Moving the center to the origin before the rotation and back after it makes the view
        // turn about (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY); // 绕中心旋转
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        camera = new Camera();
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
