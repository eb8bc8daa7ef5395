/*
 * Builds four ComposableLambda values once, at class initialization: one each for focused,
 * unfocused, disabled and error labels. Three wrap LabelLambdas entries and the disabled one wraps
 * ContentLambdas.disabledLabel. Each gets its own fixed int and the false flag.
 */
package app.compose.material;

import composable.ComposableLambda;
import factory.LambdaFactory;
import lambdas.ContentLambdas;
import lambdas.LabelLambdas;

public abstract class TextFieldLabelStyles {
    public static final ComposableLambda disabledLabelStyle;

    public static final ComposableLambda errorLabelStyle;

    public static final ComposableLambda focusedLabelStyle;

    public static final ComposableLambda unfocusedLabelStyle;

    static {

        focusedLabelStyle = LambdaFactory.create(LabelLambdas.focusedLabel, false, 2069405901);

        unfocusedLabelStyle = LambdaFactory.create(LabelLambdas.unfocusedLabel, false, -231850563);

        disabledLabelStyle = LambdaFactory.create(ContentLambdas.disabledLabel, false, -147687984);

        errorLabelStyle = LambdaFactory.create(LabelLambdas.errorLabel, false, -900670499);
    }
}
