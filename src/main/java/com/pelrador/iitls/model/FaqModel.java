/*
 * Holds one locally built FAQ entry: a question and four answer lines, all set once in the
 * constructor.
 */
package com.pelrador.iitls.model;

/**
 * One local FAQ entry: a question and its four answers.
 */
public class FaqModel {

    private final String question;
    private final String answer1;
    private final String answer2;
    private final String answer3;
    private final String answer4;

    /**
     * A null answer shows as the text "null" in toString, because of Java string joining.
     */
    public FaqModel(String question, String answer1, String answer2, String answer3, String answer4) {
        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
    }

    /**
     * @return The question
     */
    public String getQuestion() {
        return question;
    }

    /**
     * The four answers, one to a line, as FaqAdapter shows them.
     */
    @Override
    public String toString() {
        return answer1 + "\n" + answer2 + "\n" + answer3 + "\n" + answer4;
    }
}
