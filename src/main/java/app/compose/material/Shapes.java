/*
 * Builds one shared ShapeSet from the int 56 when the class is first initialized.
 */
package app.compose.material;

import animation.AnimationConfig;
import metrics.DpCompanion;
import units.Dp;

public abstract class Shapes {
    public static final ShapeSet defaultShapes;

    static {
        new AnimationConfig(null, 7);
        DpCompanion companion = Dp.Companion;
        defaultShapes = new ShapeSet(56);
    }
}
