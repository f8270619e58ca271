/*
 * Question-and-answer entry with optional button text and click action.
 */
package com.aldavo.workoutengine.model;

import lombok.Data;

@Data
public class Faq {

    public interface Click{
        void onClick();
    }

    String question;
    String answer;
    String buttonText;
    Click click;

    /**
     * Shorter constructors pass empty button text and a null Click; this one also uses placeholder
     * question and answer strings.
     */
    public Faq(){
        this("Question", "Answer", "", null);
    }

    public Faq(String question, String answer){
        this(question,answer,"",null);
    }

    public Faq(String question, String answer, String buttonText, Click click) {
        this.question = question;
        this.answer = answer;
        this.buttonText = buttonText;
        this.click = click;
    }

    @Override
    public String toString(){
        return question + " " + answer;
    }
}
