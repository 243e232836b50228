package com.ralrebex.web.request;

import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.LongUtil;

import java.util.Date;

/**
 * Reads typed values from the string parameters of a provider. Missing or unparseable values give
 * null (false for booleans).
 */
public class RequestParamHelper {

	private IRequestParamProvider provider;

	public RequestParamHelper(IRequestParamProvider provider) {
		this.provider = provider;
	}

	public boolean getBooleanParameter(String name) {
		return BooleanUtil.parseBooleanDefaultFalse(provider.getParameter(name));
	}

	public Long getLongParameter(String name) {
		return LongUtil.parseLong(provider.getParameter(name));
	}

	public Double getDoubleParameter(String name) {
		return DoubleUtil.parseDouble(provider.getParameter(name));
	}

	/**
	 * Dates are sent in the persistence format (yyyy-MM-dd).
	 */
	public Date getDateParameter(String name) {
		return DateUtils.parseDateFromPersistence(provider.getParameter(name));
	}

}
