/*
 * Application-wide singleton bean that declares no fields or methods.
 */
package com.aldavo.workoutengine.adapters;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ScheduleAdapter {
}
