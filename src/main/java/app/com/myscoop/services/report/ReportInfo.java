/*
 * Gson request body for a report, holding a target id, a message id and a target type; any field
 * can be changed after construction through its setter.
 */
package app.com.myscoop.services.report;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ReportInfo {
	/**
	 * The JSON key "id" carries the target id, while the field reportId is written under
	 * "message_id".
	 */
	@SerializedName("id")
	private long targetId;
	@SerializedName("message_id")
	private long reportId;
	@SerializedName("type")
	private int type;

	/**
	 * Arguments come in the order type, target id, message id, and the message id is stored as
	 * reportId.
	 */
	public ReportInfo(int targetType, long targetId, long messageId) {
		this.targetId = targetId;
		reportId = messageId;
		type = targetType;
	}

	public long getReportId() {
		return reportId;
	}

	public long getTargetId() {
		return targetId;
	}

	public int getType() {
		return type;
	}

	public void setReportId(long reportId) {
		this.reportId = reportId;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
