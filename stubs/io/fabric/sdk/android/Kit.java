// Stand-in for Fabric's Kit type (io.fabric.sdk.android), an SDK no registry serves:
// a component Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
