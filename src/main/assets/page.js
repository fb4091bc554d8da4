// What the app's pages share: the values of the page's address, the server that the app names in
// its "server" parameter, the token that the app keeps under "token", and showing a result.
function param(name) { var m = location.search.match(new RegExp('[?&]' + name + '=([^&]*)')); return m ? decodeURIComponent(m[1]).trim() : ''; }
function show(text) { document.getElementById('result').innerText = typeof text === 'string' ? text : JSON.stringify(text); }
function $(id) { return document.getElementById(id); }
// The app hands pickers' and the location's answers as text in single quotes: {'fid':'1',...}.
function obj(text) { return JSON.parse(text.replace(/'/g, '"')); }
function esc(text) { return String(text == null ? '' : text).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }

// Sends the fields with the token to the server's path; done gets the answer's param, else its info shows.
function call(path, fields, done) {
  var body = 'token=' + encodeURIComponent(android.getdata('token'));
  for (var key in fields) body += '&' + key + '=' + encodeURIComponent(fields[key]);
  var xhr = new XMLHttpRequest();
  xhr.open('POST', param('server') + path);
  xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  xhr.onload = function () { var answer = JSON.parse(xhr.responseText); if (answer.status === 'y') done(answer.param); else show(answer.info); };
  xhr.onerror = function () { show('网络错误'); };
  xhr.send(body);
}

// The values of the form's inputs and selects, by id.
function form(ids) { var fields = {}; ids.forEach(function (id) { fields[id] = $(id).value; }); return fields; }

// Fills the page's elements whose ids are the data's keys.
function fill(data) { for (var key in data) if ($(key)) { if ('value' in $(key)) $(key).value = data[key]; else $(key).innerText = data[key]; } }
