// Stand-in for the host platform's IFormView: an open form.
package kd.bos.form;

public interface IFormView {

    FormShowParameter getFormShowParameter();
}
