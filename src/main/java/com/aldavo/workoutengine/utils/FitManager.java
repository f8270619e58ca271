/*
 * Application-wide singleton bean with an empty body, holding no state or behavior.
 */
package com.aldavo.workoutengine.utils;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class FitManager {
}
