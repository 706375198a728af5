// Stand-in for uCrop's crop screen (com.yalantis:ucrop 2.2.0 is served, but its UCropActivity is
// built on the old support library, which this AndroidX build does not have, so the class can't be
// loaded): a Robolectric shadow of UCrop.getIntent that names the crop screen by its class name
// instead of loading it, with the same extras (source, output, aspect ratio, size, options); the test
// answers the crop in its place. Tests use it with
// @Config(shadows = ShadowUCrop.class, instrumentedPackages = "com.yalantis.ucrop").
package com.daltatix.stub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(UCrop.class)
public class ShadowUCrop {

    @RealObject
    private UCrop real;

    @Implementation
    protected Intent getIntent(Context context) {
        Intent intent = ReflectionHelpers.getField(real, "mCropIntent");
        Bundle options = ReflectionHelpers.getField(real, "mCropOptionsBundle");
        return intent.setClassName(context, "com.yalantis.ucrop.UCropActivity").putExtras(options);
    }
}
