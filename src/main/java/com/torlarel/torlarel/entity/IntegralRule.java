/*
 * Immutable question and answer pair for the points rules. Both values are set once in the
 * constructor, and there are no setters.
 */
package com.torlarel.torlarel.entity;

/**
 * IntegralRule 积分规则（问题与回答）
 */
public class IntegralRule {
	private String question; // 问题
	private String answer; // 回答

	public IntegralRule(String question, String answer) {
		this.question = question;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

}
