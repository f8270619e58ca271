/*
 * Supplies data-binding code pieces for a generated component class. It provides a lazily declared
 * private binding field and an expression that inflates a layout through DataBindingUtil. Both
 * methods ask the annotation processor whether the androidx class resolves. If it does they use
 * the androidx type, otherwise they use the other binding class from getClasses.
 */
package org.androidannotations.holder;

import javax.lang.model.element.TypeElement;

import com.helger.jcodemodel.AbstractJClass;
import com.helger.jcodemodel.IJExpression;
import com.helger.jcodemodel.JFieldVar;
import com.helger.jcodemodel.JMod;

import org.androidannotations.helper.ModelConstants;

class DataBindingDelegate extends GeneratedClassHolderDelegate<EComponentWithViewSupportHolder> {

	private JFieldVar dataBindingField;

	DataBindingDelegate(EComponentWithViewSupportHolder generatedClassHandler) {
		super(generatedClassHandler);
	}

	private void setDataBindingField() {
		AbstractJClass viewDataBindingClass = getClasses().VIEW_DATA_BINDING;
		TypeElement androidxViewDataBinding = getEnvironment().getProcessingEnvironment().getElementUtils().getTypeElement("androidx.databinding.ViewDataBinding");
		if (androidxViewDataBinding != null) {
			viewDataBindingClass = getClasses().ANDROIDX_VIEW_DATA_BINDING;
		}
		dataBindingField = holder.getGeneratedClass().field(JMod.PRIVATE, viewDataBindingClass, "viewDataBinding" + ModelConstants.generationSuffix());
	}

	/**
	 * The field is declared on the first call only, so later calls reuse it instead of adding a
	 * duplicate field to the generated class.
	 */
	JFieldVar getDataBindingField() {
		if (dataBindingField == null) {
			setDataBindingField();
		}
		return dataBindingField;
	}

	IJExpression getDataBindingInflationExpression(IJExpression inflateViewExpression, IJExpression parentView, boolean attachToParent) {

		AbstractJClass dataBindingUtil = getClasses().DATA_BINDING_UTIL;
		TypeElement androidxDataBindingUtil = getEnvironment().getProcessingEnvironment().getElementUtils().getTypeElement("androidx.databinding.DataBindingUtil");
		if (androidxDataBindingUtil != null) {
			dataBindingUtil = getClasses().ANDROIDX_DATA_BINDING_UTIL;
		}

		// Builds an expression equivalent to DataBindingUtil.inflate(LayoutInflater.from(context),
		// layout, parent, attachToParent). Nothing is emitted until a caller places the expression
		// in generated code.
		return dataBindingUtil.staticInvoke("inflate")
				.arg(getClasses().LAYOUT_INFLATER.staticInvoke("from").arg(holder.getContextRef()))
				.arg(inflateViewExpression)
				.arg(parentView)
				.arg(attachToParent);
	}
}
