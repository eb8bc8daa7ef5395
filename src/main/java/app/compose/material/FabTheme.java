/*
 * Creates one ComposableLambda from ContentLambdas.fabContent with a fixed int, once, when the
 * class is first initialized.
 */
package app.compose.material;

import composable.ComposableLambda;
import factory.LambdaFactory;
import lambdas.ContentLambdas;

public abstract class FabTheme {
    public static final ComposableLambda defaultFabStyle;

    static {

        defaultFabStyle = LambdaFactory.create(ContentLambdas.fabContent, false, 996639038);
    }
}
