package id;

import rb.d_2;

/**
 * Reading a_2.e first forces a_2's static initialization before the class is passed to d_2.
 */
public final class ServiceRegistrar implements jd.a_2.a_3 {
    // Creates the performance component through the app's component registry.
    @Override
    public final void a() {
        md.a_2 logger;
        logger = a_2.e;
        d_2.d().b(a_2.class);
    }
}
