// Stand-in for New Relic's @Instrumented marker (com.newrelic.agent.android.instrumentation),
// an agent no registry serves: marks a class as instrumented, nothing more.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Instrumented {
}
