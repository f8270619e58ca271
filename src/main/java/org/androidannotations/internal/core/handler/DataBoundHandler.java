/*
 * Handles the DataBound annotation at validation time only. Data binding must be on the classpath,
 * and the annotated element must be an activity, fragment or view-group component. process
 * generates nothing for it.
 */
package org.androidannotations.internal.core.handler;

import javax.lang.model.element.Element;

import org.androidannotations.AndroidAnnotationsEnvironment;
import org.androidannotations.ElementValidation;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.holder.EComponentWithViewSupportHolder;

public class DataBoundHandler extends CoreBaseAnnotationHandler<EComponentWithViewSupportHolder> {
	public DataBoundHandler(AndroidAnnotationsEnvironment environment) {
		super(DataBound.class, environment);
	}

	@Override
	public void process(Element element, EComponentWithViewSupportHolder holder) {

	}

	@Override
	protected void validate(Element element, ElementValidation valid) {
		coreValidatorHelper.hasDataBindingOnClasspath(valid);
		coreValidatorHelper.hasEActivityOrEFragmentOrEViewGroup(element, element, valid);
	}

}
