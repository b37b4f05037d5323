// Stand-in for a DivKit-like expression context merged into the app's UiHelper: named variables.
package app.expressions;

import java.util.HashMap;
import java.util.Map;

public class ExpressionContext {
    public final Map<String, Object> variables = new HashMap<String, Object>();
}
